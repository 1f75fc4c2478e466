/*
 * Keeps a WxUserInfo and, for each access token, returns the login Observable from
 * RemoteApi.requestWxLogin. A null info is only dereferenced there, when a token arrives.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.WxUserInfo;

import rx.functions.Func1;

final class WxUserInfoCall implements Func1 {

    private final WxUserInfo info;

    private WxUserInfoCall(WxUserInfo info) {
        this.info = info;
    }

    public static Func1 create(WxUserInfo info) {
        return createInternal(info);
    }

    private static Func1 createInternal(WxUserInfo info) {
        return new WxUserInfoCall(info);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.requestWxLogin(info, (AccessTokenInfo) token);
    }
}
