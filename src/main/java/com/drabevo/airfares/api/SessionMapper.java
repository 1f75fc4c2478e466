package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a token to fetchOrderList; the cast needs an AccessTokenInfo
 * item.
 */
final class SessionMapper implements Func1 {

    private static final SessionMapper INSTANCE = new SessionMapper();

    private SessionMapper(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        return RemoteApi.fetchOrderList((AccessTokenInfo)accessTokenInfo);
    }
}
