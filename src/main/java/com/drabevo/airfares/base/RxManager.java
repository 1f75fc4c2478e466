/*
 * Collects subscriptions in one CompositeSubscription so a presenter can drop them all at once.
 */
package com.drabevo.airfares.base;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a presenter's subscriptions and tag-bus listeners until clear().
 */
public class RxManager {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * Listens to the tag bus for tag; the action runs on the main thread.
     */
    public void on(String tag, Action1<Object> action) {
        // A listener error is only printed, and it ends that listener's subscription.
        add(MessageBus.getInstance().toObservable(tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Throwable::printStackTrace));
    }

    public void clear() {
        // Unsubscribes everything but leaves the composite usable, so the manager can take new
        // subscriptions afterwards.
        mSubscriptions.clear();
    }
}
