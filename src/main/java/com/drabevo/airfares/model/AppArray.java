/*
 * Gson-mapped entry for a configured app: name, logo, url, extra parameter and an openMode code
 * that the three checks compare with "1", "2" and "3".
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description 配置应用信息
 */
public class AppArray {
    @SerializedName("addLogo")
    public String addLogo;
    @SerializedName("appName")
    public String appName;
    @SerializedName("openMode")
    public String openMode;
    @SerializedName("param")
    public String param;
    @SerializedName("url")
    public String url;

    //app打开方式1 APP
    public boolean openWithApp() {
        // equals is called on the field, so a JSON reply without openMode makes this and the other
        // two checks throw NullPointerException.
        return (openMode.equals("1"));
    }

    //app打开方式2
    public boolean openWithOutWeb() {
        return (openMode.equals("2"));
    }

    //app打开方式3 WEB
    public boolean openWithWeb() {
        return (openMode.equals("3"));
    }
}
