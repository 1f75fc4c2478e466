/*
 * Func1 that holds a LoginRequest from creation; given an AccessTokenInfo item, it returns
 * RemoteApi.requestLogin for that stored request and the received token.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.LoginRequest;

import rx.functions.Func1;

final class LoginMapper implements Func1 {

    private final LoginRequest request;

    private LoginMapper(LoginRequest req){
        this.request = req;
    }

    public static Func1 of(LoginRequest req) {
        return new LoginMapper(req);
    }

    @Override public Object call(Object accessTokenInfo) {
        // Any item that is not an AccessTokenInfo fails the cast.
        return RemoteApi.requestLogin(request, (AccessTokenInfo)accessTokenInfo);
    }
}
