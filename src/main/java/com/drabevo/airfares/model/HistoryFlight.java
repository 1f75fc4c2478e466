/*
 * One history entry with departure and arrival city codes and names, journey type, departure date
 * and query time, all raw strings; unlike the list type it has no base response class.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * 我的历史航班
 */

public class HistoryFlight{
    @SerializedName(value = "queryDatetime")
    public String queryDatetime;
    @SerializedName(value = "depCityCode")
    public String depCityCode;
    @SerializedName(value = "depCityName")
    public String depCityName;
    @SerializedName(value = "arrCityCode")
    public String arrCityCode;
    @SerializedName(value = "arrCityName")
    public String arrCityName;
    @SerializedName(value = "journeyType")
    public String journeyType;
    @SerializedName(value = "depDate")
    public String depDate;


}
