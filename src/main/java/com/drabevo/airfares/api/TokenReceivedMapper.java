/*
 * Func1 that passes the AccessTokenInfo emitted by RemoteApi.applyToken to
 * TokenManager.onTokenReceived, which stamps its expiry, stores it and re-emits it, or turns a
 * failed status into an error.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class TokenReceivedMapper implements Func1 {

    private final TokenManager tokenManager;

    private TokenReceivedMapper(TokenManager tokenManager){
        this.tokenManager = tokenManager;
    }

    public static Func1 of(TokenManager tokenManager) {
        return new TokenReceivedMapper(tokenManager);
    }

    @Override
    public Object call(Object accessTokenInfo) {

        return tokenManager.onTokenReceived((AccessTokenInfo) accessTokenInfo);
    }
}
