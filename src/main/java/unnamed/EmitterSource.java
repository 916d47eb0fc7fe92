/*
 * Functional source that pushes values into an RxJava ObservableEmitter on subscription.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;

@FunctionalInterface
public interface EmitterSource<T> {

	void subscribe(ObservableEmitter<? super T> emitter);

}
