/*
 * Transaction list response; each BillList row gives type and channel as a code plus description
 * text, the amount as a double and the time as a string.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的明细
 */

public class MyBill extends BaseResponse{

    @SerializedName(value = "billList")
    public List<BillList> billList;

    public static class BillList{
        @SerializedName(value = "tranType")
        public String tranType;
        @SerializedName(value = "tranTypeDesc")
        public String tranTypeDesc;
        @SerializedName(value = "tranChannelDesc")
        public String tranChannelDesc;
        /**
         * A missing tranAmt key reads as 0.0.
         */
        @SerializedName(value = "tranAmt")
        public double tranAmt;
        @SerializedName(value = "tranDatetime")
        public String tranDatetime;
        @SerializedName(value = "tranChannel")
        public String tranChannel;
    }
}
