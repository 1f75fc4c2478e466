/*
 * Func1 that holds a CouponCodeRequest from creation; given an AccessTokenInfo item, it returns
 * RemoteApi.requestCouponCode for that stored request and the received token.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.AccessTokenInfo;
import com.drabevo.airfares.model.CouponCodeRequest;

import rx.functions.Func1;

final class CouponCodeMapper implements Func1 {

    private final CouponCodeRequest request;

    private CouponCodeMapper(CouponCodeRequest req){
        request = req;
    }

    public static Func1 of(CouponCodeRequest req){
        return new CouponCodeMapper(req);
    }

    @Override
    public Object call(Object accessTokenInfo) {
        // The item must be an AccessTokenInfo; anything else fails the cast.
        return RemoteApi.requestCouponCode(request, (AccessTokenInfo) accessTokenInfo);
    }
}
