/*
 * Request body asking for one order's payment status: the order id plus the shared session
 * context.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * @description 查询订单支付状态
 */
public class CheckPayStatusRequest extends BaseRequest {
    @SerializedName("orderId")
    public String orderId;

    public CheckPayStatusRequest(String orderId) {
        this.orderId = orderId;
        this.sessionContext = AppSession.sessionContext;
        // A stored non-empty token is written into the shared AppSession context object, since the
        // field holds a reference, so later requests carry it too; otherwise the context's
        // previous token stays.
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }
}
