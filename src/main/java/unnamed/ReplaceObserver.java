/*
 * Observer that passes every value, error and completion unchanged to downstream. It stores the
 * upstream subscription in a shared AtomicReference, so whoever holds that reference can dispose
 * the current source.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceObserver<T> implements Observer<T> {

    public final Observer<? super T> downstream;

    public final AtomicReference<Disposable> upstream;

    public ReplaceObserver(Observer<? super T> downstream, AtomicReference<Disposable> upstream) {
        this.downstream = downstream;
        this.upstream = upstream;
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // replace puts the new Disposable in place without disposing the previous one.
        // Downstream's onSubscribe is never called from here.
        DisposableHelper.replace(upstream, disposable);
    }

}
