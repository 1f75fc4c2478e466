/*
 * One shared stateless function mapping each AccessTokenInfo to the Observable
 * RemoteApi.fetchWelcomeInfo returns.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class WelcomeInfoCall implements Func1 {

    private static final WelcomeInfoCall INSTANCE = new WelcomeInfoCall();

    private WelcomeInfoCall() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchWelcomeInfo((AccessTokenInfo) token);
    }
}
