package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

/**
 * Stateless shared instance that maps a token to fetchContactList; the cast needs an
 * AccessTokenInfo item.
 */
final class SettingsMapper implements Func1 {

    private static final SettingsMapper INSTANCE = new SettingsMapper();

    private SettingsMapper(){}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object accessTokenInfo) {
        return RemoteApi.fetchContactList((AccessTokenInfo)accessTokenInfo);
    }
}
