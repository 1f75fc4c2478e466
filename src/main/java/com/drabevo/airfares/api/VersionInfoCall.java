/*
 * Eagerly built, shared and stateless: each access token becomes the Observable from
 * RemoteApi.fetchVersionInfo.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class VersionInfoCall implements Func1 {

    private static final VersionInfoCall INSTANCE = new VersionInfoCall();

    private VersionInfoCall() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchVersionInfo((AccessTokenInfo) token);
    }
}
