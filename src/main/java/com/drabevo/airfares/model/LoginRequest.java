/*
 * Login request with a mobile number and verification code. The constructor binds the shared
 * session context and, if TokenManager returns a token that is neither null nor empty, writes it
 * into that context.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 登录
 */

public class LoginRequest extends BaseRequest {
    @SerializedName(value = "mobile")
    public String mobile;
    @SerializedName(value = "verifyCode")
    public String verifyCode;

    public LoginRequest(String mobile, String verifyCode) {
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        // The context is shared, not copied.
        sessionContext = AppSession.sessionContext;

        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }

    }
}
