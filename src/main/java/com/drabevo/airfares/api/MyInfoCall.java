/*
 * A single shared, stateless mapper from an access token to the Observable returned by
 * RemoteApi.fetchMyInfo.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;

import rx.functions.Func1;

final class MyInfoCall implements Func1 {

    private static final MyInfoCall INSTANCE = new MyInfoCall();

    private MyInfoCall() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.fetchMyInfo((AccessTokenInfo) token);
    }
}
