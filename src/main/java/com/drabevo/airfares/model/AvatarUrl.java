/*
 * Reply to an avatar upload, carrying the avatar string and inherited status.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * 上传头像url返回实体
 */
public class AvatarUrl extends BaseResponse {
    @SerializedName("avatar")
    public String avatar;
}
