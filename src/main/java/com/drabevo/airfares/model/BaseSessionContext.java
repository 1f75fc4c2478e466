/*
 * Wraps the shared session context for requests that send nothing else, writing the current access
 * token into it when one is stored.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * @description 请求会话上下文
 */
public class BaseSessionContext {
    @SerializedName("sessionContext")
    public SessionContext sessionContext;

    public BaseSessionContext() {
        this.sessionContext = AppSession.sessionContext;
        // With no stored token, or an empty one, the context keeps whatever accessToken it already
        // held; a non-empty token is written into the shared object itself.
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }
}
