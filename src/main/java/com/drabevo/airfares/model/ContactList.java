/*
 * Reply listing contacts as Gson-mapped Contact entries; the list is null when the JSON has no
 * contacts key.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @description 联系人返回实体
 */
public class ContactList extends BaseResponse implements Serializable {
    @SerializedName("contacts")
    public List<Contact> contacts;
}
