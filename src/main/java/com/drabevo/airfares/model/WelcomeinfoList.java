/*
 * Welcome ad response; the JSON key appArray fills the differently named welcomeArray list.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 欢迎页广告
 */

public class WelcomeinfoList extends BaseResponse {

    @SerializedName(value = "appArray")
    public List<AppArray> welcomeArray;

}
