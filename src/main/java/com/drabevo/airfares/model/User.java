/*
 * Login result for a user: id, phone, avatar, ticket, login time, display name, easemob id and a
 * Wx-login flag. All fields are strings except the flag; marked Serializable.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User extends BaseResponse implements Serializable{

    @SerializedName(value = "authenUserId")
    public String authenUserId; // 用户ID
    @SerializedName(value = "phone")
    public String phone; // 手机号
    @SerializedName(value = "avatar")
    public String avatar; // 头像
    @SerializedName(value = "authenTicket")
    public String authenTicket; // 登录令牌
    @SerializedName(value = "loginTime")
    public String loginTime; // 登录时间
    @SerializedName(value = "displayName")
    public String displayName; // 用户显示名
    @SerializedName(value = "easemobId")
    public String easemobId; // 环信ID
    /**
     * A missing isWxLogin key leaves false, so absence reads as not a Wx login.
     */
    @SerializedName(value = "isWxLogin")
    public boolean isWxLogin; // 是否微信登录

    public boolean isWxLogin() {
        return isWxLogin;
    }
}
