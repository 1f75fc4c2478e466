/*
 * Request body to delete a contact of a given type; contactId is an int here, unlike the string
 * ids in the other contact classes, so Gson writes it as a JSON number.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * @description 删除联系人
 */
public class DeleteContactRequest extends BaseRequest {
    @SerializedName("contactType")
    public String contactType;
    @SerializedName("contactId")
    public int contactId;

    public DeleteContactRequest(String contactType, int contactId) {
        this.contactType = contactType;
        this.contactId = contactId;
        this.sessionContext = AppSession.sessionContext;
        // A stored non-empty token goes into the shared AppSession context object; without one,
        // the context's earlier token is sent.
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }
}
