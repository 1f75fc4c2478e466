/*
 * Profile update request taking user name, mobile and certificate number together in one
 * constructor. Like the other requests here, it binds the shared session context and refreshes its
 * token from TokenManager.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 更改个人信息
 */

public class MyinfoModifyRequest extends BaseRequest{

    @SerializedName(value = "userName")
    public String userName;
    @SerializedName(value = "mobile")
    public String mobile;
    @SerializedName(value = "certNo")
    public String certNo;

    public MyinfoModifyRequest(String userName, String mobile, String certNo) {
        this.userName = userName;
        this.mobile = mobile;
        this.certNo = certNo;
        sessionContext = AppSession.sessionContext;

        // Both a null result and an empty token string leave the context's existing token
        // untouched.
        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }
    }

}
