/*
 * Request for a verification code sent to a mobile number, with type passed through as a free
 * string. The constructor attaches the shared session context and copies TokenManager's token into
 * it only when that token is non-null and non-empty.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 短信验证码发送
 */

public class SendVerifyCodeRequest extends BaseRequest {
    @SerializedName(value = "mobile")
    public String mobile;
    @SerializedName(value = "type")
    public String type;

    public SendVerifyCodeRequest( String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
        sessionContext = AppSession.sessionContext;

        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }

    }
}
