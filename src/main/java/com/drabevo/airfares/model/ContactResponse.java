/*
 * Gson-mapped detail of one contact with the same keys as Contact plus the inherited
 * transactionStatus; it declares no Serializable itself but gets it from BaseResponse.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description 查询联系人详细信息返回实体
 */
public class ContactResponse extends BaseResponse {
    @SerializedName("contactId")
    public String contactId;
    @SerializedName("userId")
    public String userId;
    @SerializedName("othUserId")
    public String othUserId;
    @SerializedName("contactType")
    public String contactType;
    @SerializedName("name")
    public String name;
    @SerializedName("easemobId")
    public String easemobId;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("certType")
    public String certType;
    @SerializedName("certNo")
    public String certNo;
    @SerializedName("sex")
    public String sex;
    @SerializedName("friendFlag")
    public String friendFlag;

}
