/*
 * Login request built from Wx profile data: open id, nickname, gender, city, province, country,
 * avatar, union id and openIdType. All nine constructor parameters are Strings in a fixed order,
 * so swapping two still compiles; match the order when calling.
 */
package com.drabevo.airfares.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.app.AppSession;

/**
 * 微信登录
 */

public class WxLoginRequest extends BaseRequest{
    @SerializedName(value = "openId")
    public String openId;
    @SerializedName(value = "nickname")
    public String nickname;
    /**
     * This is a String while WxUserInfo.sex is an int, so a value from there needs converting
     * first.
     */
    @SerializedName(value = "gender")
    public String gender;
    @SerializedName(value = "city")
    public String city;
    @SerializedName(value = "province")
    public String province;
    @SerializedName(value = "country")
    public String country;
    @SerializedName(value = "avatar")
    public String avatar;
    @SerializedName(value = "unionid")
    public String unionid;
    @SerializedName(value = "openIdType")
    public String openIdType;

    public WxLoginRequest(String openId, String nickname, String gender, String city, String province, String country, String avatar, String unionid, String openIdType) {
        this.openId = openId;
        this.nickname = nickname;
        this.gender = gender;
        this.city = city;
        this.province = province;
        this.country = country;
        this.avatar = avatar;
        this.unionid = unionid;
        this.openIdType = openIdType;
        // Shares AppSession's context object; a non-empty TokenManager token is then written into
        // it, while a null or empty one leaves it alone.
        sessionContext = AppSession.sessionContext;

        AccessTokenInfo accessToken = TokenManager.getInstance().getAccessToken();
        if (accessToken!=null && !TextUtils.isEmpty(accessToken.accessToken)) {
            sessionContext.accessToken = accessToken.accessToken;
        }

    }
}
