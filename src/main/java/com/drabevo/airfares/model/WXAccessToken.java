/*
 * Access-token data from the Wx auth step, with snake-case fields matching the JSON keys.
 * expires_in is a string, so it needs parsing before any time arithmetic, and nothing here records
 * when it was issued.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信accessToken信息
 */

public class WXAccessToken extends BaseInfo implements Serializable{

    @SerializedName(value = "access_token")
    public String access_token; // 授权码
    @SerializedName(value = "openid")
    public String openid;
    @SerializedName(value = "scope")
    public String scope;
    @SerializedName(value = "expires_in")
    public String expires_in;
    @SerializedName(value = "refresh_token")
    public String refresh_token;
    @SerializedName(value = "unionid")
    public String unionid;

}
