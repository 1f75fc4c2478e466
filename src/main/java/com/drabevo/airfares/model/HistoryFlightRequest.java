/*
 * Request for one page of flight history, with pageNo sent as a string rather than a number.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 我的历史航班列表
 */

public class HistoryFlightRequest extends BaseRequest{
    @SerializedName(value = "pageNo")
    public String pageNo;

    public HistoryFlightRequest(String pageNo) {
        this.pageNo = pageNo;
        // Because this is the shared object, the token write below changes the context every
        // holder sees.
        sessionContext = AppSession.sessionContext;

        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }

    }
}
