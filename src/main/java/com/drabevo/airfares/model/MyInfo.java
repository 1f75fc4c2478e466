/*
 * Profile response for the current user: identity and certificate fields, real-name status, a
 * flight credit summary, and passenger and secretary contact lists. Gson fills the nested static
 * classes from nested JSON objects and arrays; an absent object or array stays null and an absent
 * number stays 0.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的信息
 */

public class MyInfo extends BaseResponse{

    @SerializedName(value = "userId")
    public String userId;
    @SerializedName(value = "userName")
    public String userName;
    @SerializedName(value = "avatar")
    public String avatar;
    @SerializedName(value = "mobile")
    public String mobile;
    @SerializedName(value = "registerType")
    public String registerType;
    @SerializedName(value = "certType")
    public String certType;
    @SerializedName(value = "certNo")
    public String certNo;
    @SerializedName(value = "realnameStatus")
    public String realnameStatus;
    /**
     * Null when the response has no flyCreditInfo object, so check it before reading its numbers.
     */
    @SerializedName(value = "flyCreditInfo")
    public FlyCreditInfo flyCreditInfo;

    @SerializedName(value = "passengerInfos")
    public List<PassengerInfos> passengerInfos;

    @SerializedName(value = "secretaryInfos")
    public List<SecretaryInfos> secretaryInfos;

    /**
     * Credit limit and flight totals are doubles, so integer or decimal JSON numbers both parse;
     * flylevel is text.
     */
    public static class FlyCreditInfo{
        @SerializedName(value = "creditLimit")
        public double creditLimit;
        @SerializedName(value = "totalFlight")
        public double totalFlight;
        @SerializedName(value = "totalMileage")
        public double totalMileage;
        @SerializedName(value = "flylevel")
        public String flylevel;
    }

    /**
     * Passenger contact row; contactId is an int and reads 0 when the key is missing.
     */
    public static class PassengerInfos{
        @SerializedName(value = "contactId")
        public int contactId;
        @SerializedName(value = "userName")
        public String userName;
        @SerializedName(value = "certType")
        public String certType;
        @SerializedName(value = "certNo")
        public String certNo;
        @SerializedName(value = "contactType")
        public String contactType;
        @SerializedName(value = "mobile")
        public String mobile;

    }

    /**
     * Same keys as PassengerInfos but a distinct type, so the two lists cannot be mixed without
     * conversion.
     */
    public static class SecretaryInfos{
        @SerializedName(value = "contactId")
        public int contactId;
        @SerializedName(value = "userName")
        public String userName;
        @SerializedName(value = "certType")
        public String certType;
        @SerializedName(value = "certNo")
        public String certNo;
        @SerializedName(value = "contactType")
        public String contactType;
        @SerializedName(value = "mobile")
        public String mobile;

    }


}
