/*
 * Recharge result event; the constructor sets only errCode and errStr, so openId, transaction and
 * rechargeOrderInfo stay null until assigned.
 */
package com.drabevo.airfares.model;

public class WXRechargeResultEvent {

    public int errCode;
    public String errStr;
    public String openId;
    public String transaction;
    public RechargeOrderInfo rechargeOrderInfo;

    public WXRechargeResultEvent(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
