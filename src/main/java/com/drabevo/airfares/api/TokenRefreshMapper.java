/*
 * Func1 that TokenManager.requestToken uses to turn the emitted pending-refresh flag into the
 * Observable from refreshToken, which reads the flag field itself rather than this value.
 */
package com.drabevo.airfares.api;

import rx.functions.Func1;

final class TokenRefreshMapper implements Func1 {

    private final TokenManager tokenManager;

    private TokenRefreshMapper(TokenManager tokenManager){
        this.tokenManager = tokenManager;
    }

    public static Func1 of(TokenManager tokenManager) {
        return new TokenRefreshMapper(tokenManager);
    }

    @Override public Object call(Object refresh) {

        return tokenManager.refreshToken((Boolean) refresh);
    }
}
