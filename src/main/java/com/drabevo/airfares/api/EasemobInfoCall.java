/*
 * Binds an easemobId to the token-based fetchEasemobInfo request, so each new id needs its own
 * mapper from of().
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Turns an emitted AccessTokenInfo into the fetchEasemobInfo call for the easemobId fixed at
 * creation.
 */
final class EasemobInfoCall implements Func1 {

    /**
     * Fixed for the mapper's life and passed unchanged with every token it receives.
     */
    private final String easemobId;

    private EasemobInfoCall(String easemobId){
        this.easemobId = easemobId;
    }

    public static Func1 of(String easemobId) {
        return new EasemobInfoCall(easemobId);
    }

    /**
     * An upstream item that is not an AccessTokenInfo fails here with ClassCastException.
     */
    @Override public Object call(Object accessTokenInfo) {
        return RemoteApi.fetchEasemobInfo(easemobId,(AccessTokenInfo)accessTokenInfo);
    }
}
