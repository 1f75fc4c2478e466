/*
 * Home-screen menu entry: int id, name, icon, target url and a login flag.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * 首页菜单
 */

public class HomeMenu {

    @SerializedName(value = "menuId")
    public int menuId; // 菜单id
    @SerializedName(value = "menuName")
    public String menuName;  // 菜单名
    @SerializedName(value = "menuLogo")
    public String menuLogo;// 菜单图标
    /**
     * Text rather than a boolean, so its values are whatever strings the server sends.
     */
    @SerializedName(value = "mustLoginFlag")
    public String mustLoginFlag;// 是否需要登录
    @SerializedName(value = "url")
    public String url;// 跳转url

}
