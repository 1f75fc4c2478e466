/*
 * Captures a MyinfoModifyRequest and, for each access token flatMap delivers, returns
 * RemoteApi.requestModifyMyInfo's Observable. The token is cast to AccessTokenInfo, and every
 * retry resends the same captured request.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.MyinfoModifyRequest;

import rx.functions.Func1;

final class MyInfoModifyCall implements Func1 {

    private final MyinfoModifyRequest request;

    private MyInfoModifyCall(MyinfoModifyRequest request) {
        this.request = request;
    }

    public static Func1 create(MyinfoModifyRequest request) {
        return createInternal(request);
    }

    private static Func1 createInternal(MyinfoModifyRequest request) {
        return new MyInfoModifyCall(request);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.requestModifyMyInfo(request, (AccessTokenInfo) token);
    }
}
