/*
 * Wx user profile parsed from JSON keys in the service's lowercase naming. sex is the only numeric
 * field and reads 0 when absent; the rest are strings that stay null when missing, including
 * openIdType.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信个人信息
 */

public class WxUserInfo extends BaseInfo implements Serializable{


    @SerializedName(value = "openid")
    public String openid;
    @SerializedName(value = "nickname")
    public String nickname;
    @SerializedName(value = "sex")
    public int sex;
    @SerializedName(value = "language")
    public String language;
    @SerializedName(value = "city")
    public String city;
    @SerializedName(value = "province")
    public String province;
    @SerializedName(value = "country")
    public String country;
    @SerializedName(value = "headimgurl")
    public String headimgurl;
    @SerializedName(value = "unionid")
    public String unionid;
    @SerializedName(value = "openIdType")
    public String openIdType;

}
