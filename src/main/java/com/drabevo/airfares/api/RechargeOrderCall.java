/*
 * Carries a RechargeOrderInfoRequest into a token chain. Each AccessTokenInfo flatMap passes in
 * yields the Observable from RemoteApi.requestRechargeOrder. Because the instance is made once per
 * getRechargeOrder call, retries resend the same request object.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.RechargeOrderInfoRequest;

import rx.functions.Func1;

final class RechargeOrderCall implements Func1 {

    private final RechargeOrderInfoRequest request;

    private RechargeOrderCall(RechargeOrderInfoRequest request) {
        this.request = request;
    }

    public static Func1 create(RechargeOrderInfoRequest request) {
        return createInternal(request);
    }

    private static Func1 createInternal(RechargeOrderInfoRequest request) {
        return new RechargeOrderCall(request);
    }

    @Override
    public Object call(Object token) {
        return RemoteApi.requestRechargeOrder(request, (AccessTokenInfo) token);
    }
}
