/*
 * Response wrapping the home menu entries sent under the JSON key menuArray.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页菜单列表
 */

public class HomeMenuList extends BaseResponse{

    @SerializedName(value = "menuArray")
    public List<HomeMenu> menuArray;

}
