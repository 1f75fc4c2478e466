/*
 * Reply to a payment status query, giving the tranStatus string beside the inherited
 * transactionStatus object.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 查询订单支付状态返回实体
 */
public class CheckPayStatus extends BaseResponse implements Serializable {
    @SerializedName("tranStatus")
    public String tranStatus;
}
