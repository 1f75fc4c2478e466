/*
 * Generic list payload for Gson, marked Serializable.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListData<T> extends BaseInfo implements Serializable {

    @SerializedName(value = "list")
    public List<T> list;

    /**
     * The JSON key total fills size, a server count kept apart from list.size().
     */
    @SerializedName(value = "total")
    public int size;

}
