/*
 * Reply to adding a contact, returning its id as a string.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

//添加联系人返回参数实体类
public class ContactId extends BaseResponse {
    @SerializedName("contactId")
    public String contactId;
}
