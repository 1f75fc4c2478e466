/*
 * Gson-mapped token response with the access token, session key and secret and two long
 * timestamps; Serializable, so instances can go through Java serialization.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description accessToken返回实体
 */
public class AccessTokenInfo extends BaseResponse implements Serializable {
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("sessionKey")
    public String sessionKey;
    @SerializedName("sessionSecret")
    public String sessionSecret;
    @SerializedName("expireTime")
    public long expireTime;
    @SerializedName("getAccessTokenTime")
    public long getAccessTokenTime;
}
