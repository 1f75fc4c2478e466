package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * @description 添加联系人请求参数
 */
public class ContactRequest extends BaseRequest {
    @SerializedName("contactType")
    public String contactType;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("certType")
    public String certType;
    @SerializedName("certNo")
    public String certNo;
    @SerializedName("friendFlag")
    public String friendFlag;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("ageType")
    public String ageType;

    /**
     * Parameter order puts mobile before name, which differs from the field order. Both are
     * Strings, so swapped arguments still compile.
     */
    public ContactRequest(String contactType, String mobile, String name, String certType, String certNo, String friendFlag, String birthday) {
        this.contactType = contactType;
        this.mobile = mobile;
        this.name = name;
        this.certType = certType;
        this.certNo = certNo;
        this.friendFlag = friendFlag;
        this.birthday = birthday;
        this.sessionContext = AppSession.sessionContext;
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }

    /**
     * The short form leaves name, certificate fields and birthday null. Gson by default omits null
     * fields from the JSON.
     */
    public ContactRequest(String contactType, String mobile, String friendFlag) {
        this.contactType = contactType;
        this.mobile = mobile;
        this.friendFlag = friendFlag;
        this.sessionContext = AppSession.sessionContext;
        // The token is copied onto the shared session context only when present and non-empty.
        // Otherwise the earlier token stays.
        AccessTokenInfo accessTokenInfo = TokenManager.getInstance().getAccessToken();
        if (accessTokenInfo != null && !TextUtils.isEmpty(accessTokenInfo.accessToken)) {
            this.sessionContext.accessToken = accessTokenInfo.accessToken;
        }
    }
}
