/*
 * Stateless singleton that adapts ResponseHandle.shouldRetry to the Func2 form taken by RxJava's
 * retry. It is package-private and reached through ResponseHandle.retryPredicate.
 */
package com.drabevo.airfares.dao;

import rx.functions.Func2;

final class RetryFilter implements Func2<Integer, Throwable, Boolean> {

    private static final RetryFilter INSTANCE = new RetryFilter();

    private RetryFilter() {
    }

    public static Func2<Integer, Throwable, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Integer count, Throwable throwable) {
        return ResponseHandle.shouldRetry(count, throwable);
    }

}
