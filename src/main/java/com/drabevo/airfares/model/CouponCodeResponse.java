/*
 * Result of redeeming a coupon, with tcoinCnt given as a string.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description 兑换优惠券返回结果
 */
public class CouponCodeResponse extends BaseResponse {
    @SerializedName("tcoinCnt")
    public String tcoinCnt;

}
