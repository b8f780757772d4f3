package com.kx.taojin.util;

import com.kx.taojin.mvp.base.MvpView;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Provides FlowableTransformers, applied with compose(), that move subscription work to the IO
 * scheduler and deliver items on the Android main thread. The lifecycle variant also applies the
 * transformer returned by the view's bindToLifecycle, so the stream follows that view's lifecycle.
 */
public class RxSchedulers {

    /**
     * 无生命周期的
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return schedule(upstream);
            }

            private Flowable<T> schedule(Flowable<T> upstream) {
                // subscribeOn affects the source wherever it sits in the chain, while observeOn
                // moves everything after it onto the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 有生命周期的
     */
    public static <T> FlowableTransformer<T, T> applySchedulersWithLifecycle(final MvpView view) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return schedule(upstream);
            }

            private Flowable<T> schedule(Flowable<T> upstream) {
                // The lifecycle binding comes after observeOn, so it sees items on the main
                // thread; view is captured when the transformer is created and is dereferenced
                // when a stream is composed.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(view.bindToLifecycle());
            }
        };
    }

}
