/*
 * A stateless function with one eagerly built shared instance. It maps each AccessTokenInfo to the
 * Observable returned by RemoteApi.fetchGlobalParams.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class GlobalParamsCall implements Func1 {

    private static final GlobalParamsCall INSTANCE = new GlobalParamsCall();

    private GlobalParamsCall() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchGlobalParams((AccessTokenInfo) token);
    }
}
