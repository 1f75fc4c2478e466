/*
 * Serializable session data that Gson maps to the JSON keys accessToken, accessSource and userId.
 * TokenApplyRequest attaches the shared AppSession instance to each request it builds.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * session管理信息
 */

public class SessionContext implements Serializable{

    @SerializedName(value = "accessToken")
    public String accessToken; // 令牌
    /**
     * Gson runs the no-arg constructor here, so absent keys keep "3" and "" while accessToken
     * stays null.
     */
    @SerializedName(value = "accessSource")
    public String accessSource = "3"; // 访问来源
    @SerializedName(value = "userId")
    public String userId = ""; // 用户ID

}
