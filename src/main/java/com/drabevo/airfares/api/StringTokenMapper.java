package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Turns an emitted AccessTokenInfo into the fetchEasemobInfo call for the idName fixed at
 * creation.
 */
final class StringTokenMapper implements Func1 {

    private final String idName;

    private StringTokenMapper(String idName){
        this.idName = idName;
    }

    public static Func1 of(String idName) {
        return new StringTokenMapper(idName);
    }

    private static Func1 createInternal(String idName) {
        return new StringTokenMapper(idName);
    }

    /**
     * An upstream item that is not an AccessTokenInfo fails here with ClassCastException.
     */
    @Override public Object call(Object accessTokenInfo) {
        return RemoteApi.fetchEasemobInfo(idName,(AccessTokenInfo)accessTokenInfo);
    }
}
