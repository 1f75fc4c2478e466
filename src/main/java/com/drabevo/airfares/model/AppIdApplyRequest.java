/*
 * Request body for applying for an app id: the device id plus the shared session context, with no
 * access token added.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.app.AppSession;

/**
 * @description AppId 申请请求参数
 */
public class AppIdApplyRequest extends BaseRequest {
    @SerializedName("deviceId")
    public String deviceId;

    public AppIdApplyRequest(String deviceId) {
        this.deviceId = deviceId;
        // Stores a reference to the shared AppSession context object, not a copy.
        this.sessionContext = AppSession.sessionContext;
    }
}
