/*
 * Serializable, Gson-mapped contact record: ids for the contact, its owner and another user, a
 * contact type, name, avatar, mobile, certificate type and number, sex and friend flag, all
 * strings.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 商机/航旅档案联系人
 */
public class Contact implements Serializable{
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
    /**
     * A string code; the ID-card form of ContactRequest sends contactType "1" with friendFlag "0".
     */
    @SerializedName("friendFlag")
    public String friendFlag;

}
