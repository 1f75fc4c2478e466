/*
 * Share content with type, text, target link and title; it is not a BaseResponse subclass, so it
 * has no status fields.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分享信息
 */

public class Shareinfo implements Serializable {
    @SerializedName(value = "type")
    public String type; // 广告类型
    @SerializedName(value = "text")
    public String text; //广告内容
    /**
     * Key and field both use the spelling tirgeturl.
     */
    @SerializedName(value = "tirgeturl")
    public String tirgeturl; // 跳转路径
    @SerializedName(value = "title")
    public String title; // 分享标题

}
