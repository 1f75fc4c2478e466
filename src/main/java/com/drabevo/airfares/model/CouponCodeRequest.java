/*
 * Request body for redeeming a coupon code, with the shared session context.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * @description 兑换优惠券
 */
public class CouponCodeRequest extends BaseRequest {
    @SerializedName("couponCode")
    public String couponCode;

    public CouponCodeRequest(String couponCode) {
        this.couponCode = couponCode;
        this.sessionContext = AppSession.sessionContext;
        // A stored non-empty token is written into the shared context object; otherwise the token
        // already there is sent.
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }
}
