/*
 * Lets a chain that emits the access token continue with the home menu request.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every chain. It maps a token to fetchHomeMenu.
 */
final class HomeMenuCall implements Func1 {

    private static final HomeMenuCall INSTANCE = new HomeMenuCall();

    private HomeMenuCall(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        // An item that is not an AccessTokenInfo fails here with ClassCastException.
        return RemoteApi.fetchHomeMenu((AccessTokenInfo)accessTokenInfo);
    }
}
