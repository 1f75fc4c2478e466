package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a token to fetchUserProfile; the cast needs an
 * AccessTokenInfo item.
 */
final class ContactMapper implements Func1 {

    private static final ContactMapper INSTANCE = new ContactMapper();

    private ContactMapper(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        return RemoteApi.fetchUserProfile((AccessTokenInfo)accessTokenInfo);
    }
}
