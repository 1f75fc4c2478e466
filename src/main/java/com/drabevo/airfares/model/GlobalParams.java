/*
 * Gson-mapped response of app-wide settings: the startup picture, the home activity link and
 * image, the customer-service phone and the shared QR code, all kept as raw strings and null when
 * a key is absent.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取全球参数
 */
public class GlobalParams extends BaseResponse {

    @SerializedName(value = "startPicture")
    public String startPicture; // 启动页信息
    @SerializedName(value = "activityUrl")
    public String activityUrl; // 主页活动跳转地址
    @SerializedName(value = "customerServicePhone")
    public String customerServicePhone; // 客服电话
    @SerializedName(value = "activityImg")
    public String activityImg; // 首页的活动图片
    @SerializedName(value = "sharedQRCode")
    public String sharedQRCode;



}
