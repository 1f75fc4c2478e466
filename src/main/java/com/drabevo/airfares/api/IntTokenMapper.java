package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Holds the position given at creation and passes it, with the token, to requestHistoryFlights.
 */
final class IntTokenMapper implements Func1 {

    private final int position;

    private IntTokenMapper(int position){
        this.position = position;
    }

    public static Func1 of(int position) {
        return new IntTokenMapper(position);
    }

    private static Func1 createInternal(int position) {
        return new IntTokenMapper(position);
    }

    @Override
    public Object call(Object accessTokenInfo) {
        // The upstream item must be an AccessTokenInfo.
        return RemoteApi.requestHistoryFlights(position, (AccessTokenInfo)accessTokenInfo);
    }
}
