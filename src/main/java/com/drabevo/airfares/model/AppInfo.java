/*
 * Gson-mapped reply to an app id application, holding the issued id and secret beside the
 * inherited transaction status.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description AppId 申请返回实体
 */
public class AppInfo extends BaseResponse implements Serializable {
    @SerializedName("appId")
    public String appId;
    @SerializedName("appSecret")
    public String appSecret;
}
