/*
 * Func1 that TokenManager.refreshToken applies after the user fetch; it discards the User and
 * returns a fresh ensureToken Observable through refreshForUser.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.User;

import rx.functions.Func1;

final class UserTokenMapper implements Func1 {

    private final TokenManager tokenManager;

    private UserTokenMapper(TokenManager tokenManager){
        this.tokenManager = tokenManager;
    }

    public static Func1 of(TokenManager tokenManager) {
        return new UserTokenMapper(tokenManager);
    }

    @Override
    public Object call(Object user) {
        return tokenManager.refreshForUser((User)user);
    }
}
