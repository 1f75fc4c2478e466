/*
 * Events travel as tag and payload pairs on one subject; each listener filters by its tag and
 * receives only the payload.
 */
package com.drabevo.airfares.base;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The one tag bus: post(tag, payload) reaches every RxManager.on(tag, ...) listener.
 */
public class MessageBus {

    private static final MessageBus INSTANCE = new MessageBus();

    /**
     * Serialized so posts from several threads are delivered one at a time; a PublishSubject
     * replays nothing, so listeners miss posts made before they subscribe.
     */
    private final Subject<Object[], Object[]> mBus = new SerializedSubject<>(PublishSubject.<Object[]>create());

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public void post(String tag, Object payload) {
        mBus.onNext(new Object[]{tag, payload});
    }

    public Observable<Object> toObservable(String tag) {
        return mBus.filter(event -> tag.equals(event[0])).map(event -> event[1]);
    }
}
