/*
 * Request body holding an easemobId. It also joins the app-wide session context and, when
 * TokenManager has a non-empty access token, writes that token into the context before sending.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 环信
 */

public class EasemobInfoRequest extends BaseRequest {
    @SerializedName(value = "easemobId")
    public String easemobId;

    public EasemobInfoRequest(String easemobId) {
        this.easemobId = easemobId;
        // The context is shared, not copied.
        sessionContext = AppSession.sessionContext;

        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }

    }
}
