/*
 * Holds one SendVerifyCodeRequest and, for each AccessTokenInfo flatMap supplies, returns
 * RemoteApi.requestSendVerifyCode's Observable. Every token, including ones after a retry, sends
 * the same captured request.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.SendVerifyCodeRequest;

import rx.functions.Func1;

final class SendVerifyCodeCall implements Func1 {

    private final SendVerifyCodeRequest request;

    private SendVerifyCodeCall(SendVerifyCodeRequest request) {
        this.request = request;
    }

    public static Func1 create(SendVerifyCodeRequest request) {
        return createInternal(request);
    }

    private static Func1 createInternal(SendVerifyCodeRequest request) {
        return new SendVerifyCodeCall(request);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.requestSendVerifyCode(request, (AccessTokenInfo) token);
    }
}
