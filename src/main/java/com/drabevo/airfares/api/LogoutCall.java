/*
 * Lets a chain that emits the access token continue with the logout request.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a token to requestLogout; the cast needs an
 * AccessTokenInfo item.
 */
final class LogoutCall implements Func1 {

    /**
     * Made when the class loads; the private constructor keeps it the only instance.
     */
    private static final LogoutCall INSTANCE = new LogoutCall();

    private LogoutCall(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        return RemoteApi.requestLogout((AccessTokenInfo)accessTokenInfo);
    }
}
