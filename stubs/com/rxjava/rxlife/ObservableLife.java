// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife (what .to(RxLife.toMain(owner)) returns):
// subscribing registers a lifecycle observer on the owner; ON_DESTROY disposes the upstream, so
// no callback reaches a destroyed screen. An owner already destroyed gets no subscription at all.
package com.rxjava.rxlife;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> next, Consumer<? super Throwable> fail) {
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onNext(T value) {
                try {
                    next.accept(value);
                } catch (Throwable e) {
                    dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                try {
                    fail.accept(error);
                } catch (Throwable e) {
                    RxJavaPlugins.onError(new CompositeException(error, e));
                }
            }

            @Override
            public void onComplete() {
            }
        };
        subscribe(observer);
        return observer;
    }

    public void subscribe(Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            observer.onSubscribe(Disposable.disposed());
            return;
        }
        // Events arrive on the upstream's own thread here. RxLife's toMain also moves them to the
        // main thread.
        upstream.subscribe(new LifeObserver<>(observer, lifecycle));
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {

        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        private final AtomicBoolean done = new AtomicBoolean();
        private volatile Disposable upstream;

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            onMain(() -> lifecycle.addObserver(this));
            downstream.onSubscribe(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void onNext(T value) {
            if (!done.get()) {
                downstream.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (finish()) {
                downstream.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (finish()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            if (finish()) {
                upstream.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return done.get();
        }

        /** True for the first terminal event or dispose; also unregisters from the lifecycle. */
        private boolean finish() {
            if (!done.compareAndSet(false, true)) {
                return false;
            }
            onMain(() -> lifecycle.removeObserver(this));
            return true;
        }

        /** The androidx Lifecycle accepts observers only on the main thread. */
        private static void onMain(Runnable action) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(action);
            }
        }
    }
}
