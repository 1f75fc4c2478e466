package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a token to fetchMyMessage; the cast needs an AccessTokenInfo
 * item.
 */
final class VersionMapper implements Func1 {

    private static final VersionMapper INSTANCE = new VersionMapper();

    private VersionMapper(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        return RemoteApi.fetchMyMessage((AccessTokenInfo)accessTokenInfo);
    }
}
