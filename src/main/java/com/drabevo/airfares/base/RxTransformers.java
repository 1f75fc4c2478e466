/*
 * Holds the shared Observable.Transformer that request chains apply with compose.
 */
package com.drabevo.airfares.base;

import com.drabevo.airfares.dao.ResponseHandle;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxTransformers {

    /**
     * Runs the request off the main thread, delivers on it, and turns every failure into an
     * ErrorThrowable.
     */
    public static <T> Observable.Transformer<T, T> defaultTransformer() {
        // Errors are mapped before observeOn, so the mapped error is also delivered on the main
        // thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .onErrorResumeNext(ResponseHandle.<T>errorHandler())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
