/*
 * Response holding a page of HistoryFlight entries and a hasMore flag kept as a string rather than
 * a boolean; marked Serializable.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 我的历史航班列表
 */

public class HistoryFlightList extends BaseResponse implements Serializable {

    @SerializedName(value = "historyInfo")
    public List<HistoryFlight> historyInfo; // 历史航班信息
    @SerializedName(value = "hasMore")
    public String hasMore;

}
