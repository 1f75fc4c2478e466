/*
 * Recharge order response with id, description, amount, a supportTcoin flag and the payment data
 * sign, nonestr, prepayId and timestamp; marked Serializable.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 充值
 */

public class RechargeOrderInfo extends BaseResponse implements Serializable {

    @SerializedName(value = "orderDesc")
    public String orderDesc;
    @SerializedName(value = "orderId")
    public String orderId;
    @SerializedName(value = "sign")
    public String sign;
    /**
     * The JSON key nonestr fills the differently spelled field noneStr.
     */
    @SerializedName(value = "nonestr")
    public String noneStr;
    @SerializedName(value = "prepayId")
    public String prepayId;
    /**
     * Parsed as a long, so a non-integer value fails parsing.
     */
    @SerializedName(value = "timestamp")
    public long timestamp;
    @SerializedName(value = "tranAmt")
    public double tranAmt;
    @SerializedName(value = "supportTcoin")
    public String supportTcoin;

}
