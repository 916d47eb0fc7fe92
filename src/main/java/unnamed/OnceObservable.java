/*
 * Observable over a source that carries a one-time claim flag. subscribeActual forwards the
 * observer to the source and then sets the flag. tryClaim lets exactly one caller turn the flag
 * from false to true.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 被订阅即被消费的 {@link Observable}
 */
public final class OnceObservable<T> extends Observable<T> {

    public final ObservableSource<T> source;
    public final AtomicBoolean subscribed;

    public OnceObservable(ObservableSource<T> source) {
        this.source = source;
        subscribed = new AtomicBoolean();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
        subscribed.set(true);
    }

    /**
     * 判断是否还可被（订阅）认领
     */
    public boolean tryClaim() {
        // The plain read skips the compare-and-set once the flag is set. Only the caller whose
        // compare-and-set succeeds gets true.
        return !subscribed.get() && subscribed.compareAndSet(false, true);
    }

}
