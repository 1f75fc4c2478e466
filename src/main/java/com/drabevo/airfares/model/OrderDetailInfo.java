/*
 * Order detail response: airline, flight and route data, optional stop-city data, passenger rows,
 * prices and the order contact. Nearly every value stays a server string, including dates, times,
 * terminals and refundTotalPrice; only totalPrice is parsed as a number.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailInfo extends BaseResponse implements Serializable{

    @SerializedName(value = "airCode")
    public String airCode;
    @SerializedName(value = "airLogo")
    public String airLogo;
    @SerializedName(value = "airName")
    public String airName;
    @SerializedName(value = "refundChangeInfo")
    public String refundChangeInfo;
    @SerializedName(value = "arrCityCode")
    public String arrCityCode;
    /**
     * Kept beside depDate as a separate raw string; nothing here derives one from the other.
     */
    @SerializedName(value = "lunaDepDate")
    public String lunaDepDate;
    @SerializedName(value = "flightNo")
    public String flightNo;
    @SerializedName(value = "arrTerminal")
    public String arrTerminal;
    @SerializedName(value = "depTime")
    public String depTime;
    @SerializedName(value = "flightModel")
    public String flightModel;
    /**
     * The stop-city fields stay null when absent; nothing here checks them against stopFlag.
     */
    @SerializedName(value = "stopCityArrTime")
    public String stopCityArrTime;
    @SerializedName(value = "depTerminal")
    public String depTerminal;
    @SerializedName(value = "psgInfo")
    public List<PsgInfoBean> psgInfo;
    @SerializedName(value = "stopCityName")
    public String stopCityName;
    /**
     * This is a string while totalPrice is a double, so comparing the two means parsing this
     * first.
     */
    @SerializedName(value = "refundTotalPrice")
    public String refundTotalPrice;
    @SerializedName(value = "depCityCode")
    public String depCityCode;
    @SerializedName(value = "arrCityName")
    public String arrCityName;
    @SerializedName(value = "arrTime")
    public String arrTime;
    @SerializedName(value = "stopCityCode")
    public String stopCityCode;
    @SerializedName(value = "flyTime")
    public String flyTime;
    @SerializedName(value = "stopFlag")
    public String stopFlag;
    @SerializedName(value = "depCityName")
    public String depCityName;
    /**
     * A missing key leaves 0.0, which looks the same as a real zero total.
     */
    @SerializedName(value = "totalPrice")
    public double totalPrice;//订单总价
    @SerializedName(value = "relationName")
    public String relationName;//联系人姓名
    @SerializedName(value = "depDate")
    public String depDate;
    @SerializedName(value = "relationMobile")
    public String relationMobile;//联系人手机号

    /**
     * One passenger on the order; passengerId is an int that reads 0 when absent, while name,
     * certificate and status stay strings.
     */
    public static class PsgInfoBean {

        @SerializedName(value = "passengerId")
        public int passengerId;
        @SerializedName(value = "psgName")
        public String psgName;
        @SerializedName(value = "psgCertType")
        public String psgCertType;
        @SerializedName(value = "psgCertNo")
        public String psgCertNo;
        @SerializedName(value = "psgStatus")
        public String psgStatus;

    }
}
