/*
 * Error-resume function that hands any Throwable to ResponseHandle.toErrorObservable, so the
 * stream ends with an ErrorThrowable. A single stateless raw instance is shared for every T.
 */
package com.drabevo.airfares.dao;

import rx.Observable;
import rx.functions.Func1;

final class ErrorMapper<T> implements Func1<Throwable, Observable<T>> {

    private static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    /**
     * The same raw instance is returned for any T. The cast holds because the Observable it
     * produces only ever emits an error, never an item.
     */
    public static <T> Func1<Throwable, ? extends Observable<? extends T>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<T> call(Throwable throwable) {
        return (Observable<T>) ResponseHandle.toErrorObservable(throwable);
    }
}
