/*
 * Request body for listing contacts filtered by type and friend flag codes, with the shared
 * session context.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * @description 查询联系人列表
 */
public class ContactListRequest extends BaseRequest {
    @SerializedName("contactType")
    public String contactType;
    @SerializedName("friendFlag")
    public String friendFlag;

    public ContactListRequest(String contactType, String friendFlag) {
        this.contactType = contactType;
        this.friendFlag = friendFlag;
        this.sessionContext = AppSession.sessionContext;
        // A stored non-empty token is written into the shared AppSession context object, not a
        // copy; with none stored, the token already held there is sent unchanged.
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }

}
