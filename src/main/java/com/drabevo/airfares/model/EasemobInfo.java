/*
 * Reply carrying mobile, nikename and avatar strings, plus the inherited transaction status.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description 环信身份信息
 */
public class EasemobInfo extends BaseResponse {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("nikename")
    public String nikename;
    @SerializedName("avatar")
    public String avatar;
}
