/*
 * Update check response: app and package name, int version code, version name, download link and
 * update-info link.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新
 */

public class VersionInfo extends BaseResponse {

    @SerializedName(value = "appName")
    public String appName; // 应用名称
    @SerializedName(value = "packName")
    public String packName; // 包名
    /**
     * This is an int, so 12 compares above 9, unlike the string "12", which sorts before "9".
     */
    @SerializedName(value = "verCode")
    public int verCode; // 版本编码
    @SerializedName(value = "verName")
    public String verName; // 版本名称
    @SerializedName(value = "downloadUrl")
    public String downloadUrl; // 下载地址
    @SerializedName(value = "updateInfoUrl")
    public String updateInfoUrl; // 更新提示内容

}
