/*
 * Lets a chain that emits the access token continue with the clean flight query, through the one
 * Func1 that instance() hands out.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a token to requestCleanFlightQuery; the cast needs an
 * AccessTokenInfo item.
 */
final class CleanFlightQueryCall implements Func1 {

    /**
     * Made when the class loads; the private constructor keeps it the only instance.
     */
    private static final CleanFlightQueryCall INSTANCE = new CleanFlightQueryCall();

    private CleanFlightQueryCall(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        return RemoteApi.requestCleanFlightQuery((AccessTokenInfo)accessTokenInfo);
    }
}
