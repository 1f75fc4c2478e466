/*
 * Request to create a recharge order from a reference id, amount, channel and transaction type;
 * only the amount is numeric. The constructor also binds the shared session context and writes
 * TokenManager's current token into it when that token is non-empty.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 充值订单获取
 */

public class RechargeOrderInfoRequest extends BaseRequest {
    @SerializedName(value = "referenceId")
    public String referenceId;
    /**
     * A double may carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName(value = "tranAmt")
    public double tranAmt;
    @SerializedName(value = "tranChannel")
    public String tranChannel;
    @SerializedName(value = "tranType")
    public String tranType;

    public RechargeOrderInfoRequest(String referenceId, double tranAmt, String tranChannel, String tranType) {
        this.referenceId = referenceId;
        this.tranAmt = tranAmt;
        this.tranChannel = tranChannel;
        this.tranType = tranType;
        sessionContext = AppSession.sessionContext;

        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }

    }
}
