/*
 * Base for request bodies, giving them the sessionContext field that the subclasses here fill in
 * their constructors.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description 基础请求参数
 */
public abstract class BaseRequest {
    @SerializedName("sessionContext")
    public SessionContext sessionContext;
}
