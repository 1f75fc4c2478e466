/*
 * Request body for applying for a token: Gson writes the four constructor arguments under their
 * own key names. The constructor also attaches the session context held in AppSession at the
 * moment of construction.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.app.AppSession;

/**
 * @description token 申请请求参数
 */
public class TokenApplyRequest extends BaseRequest {
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("appId")
    public String appId;
    @SerializedName("sign")
    public String sign;
    @SerializedName("timestamp")
    public String timestamp;

    public TokenApplyRequest(String deviceId, String appId, String sign, String timestamp) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.sign = sign;
        this.timestamp = timestamp;
        this.sessionContext = AppSession.sessionContext;
    }
}
