/*
 * Order detail request keyed by a string orderId. Building it binds the shared session context and
 * copies in TokenManager's token when one exists and is non-empty.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 订单详情
 */

public class OrderInfoRequest extends BaseRequest {
    @SerializedName(value = "orderId")
    public String orderId;

    public OrderInfoRequest(String orderId) {
        this.orderId = orderId;
        // A shared object, not a copy.
        sessionContext = AppSession.sessionContext;

        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }

    }
}
