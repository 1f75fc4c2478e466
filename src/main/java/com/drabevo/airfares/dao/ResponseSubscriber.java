/*
 * Subscriber base that narrows RxJava callbacks to onPrepare, onSuccess and a typed
 * onError(ErrorThrowable). Whatever error arrives, subclasses only ever receive an ErrorThrowable.
 */
package com.drabevo.airfares.dao;

import com.drabevo.airfares.dao.retrofit.ErrorThrowable;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
        onPrepare();
    }

    /**
     * Completion is ignored, so subclasses learn about results only through onSuccess for each
     * item.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The cast on the ErrorThrowable branch selects the abstract overload at compile time. A
        // null throwable or any other type is wrapped first, in the latter case with
        // ERROR_EXCEPTION and the possibly null getMessage.
        if (e == null) {
            onError(new ErrorThrowable(ErrorCodes.ERROR_UNKNOWN, "throwable is null"));
        } else if (e instanceof ErrorThrowable) {
            onError((ErrorThrowable) e);
        } else {
            onError(new ErrorThrowable(ErrorCodes.ERROR_EXCEPTION, e.getMessage()));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onPrepare();

    public abstract void onSuccess(T data);

    public abstract void onError(ErrorThrowable error);
}
