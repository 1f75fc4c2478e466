/*
 * Lets a chain that emits the access token continue with TokenManager's user Observable, through
 * one shared Func1.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance. It takes the current token and fetches the user with it.
 */
final class UserFetchMapper implements Func1 {

    private static final UserFetchMapper INSTANCE = new UserFetchMapper();

    private UserFetchMapper(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object token) {
        // An item that is not an AccessTokenInfo fails here with ClassCastException.
        return TokenManager.getUserObservable((AccessTokenInfo) token);
    }
}
