/*
 * Credit summary response: overall, available and used limits, flight totals, loan totals, amount
 * due, loan terms and per-loan rows. Every amount is a double that reads 0.0 when absent, and
 * nothing here checks that available plus used equals the limit.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的主页
 */

public class QueryMyCredit extends BaseResponse {

    @SerializedName("flylevel")
    public String flylevel;
    @SerializedName("creditLimit")
    public double creditLimit; // 信用额度
    /**
     * The annotation must keep the server's spelling avalibleLimit; only the Java field name may
     * change.
     */
    @SerializedName("avalibleLimit")
    public double avalibleLimit; // 可用额度
    @SerializedName("usedLimit")
    public double usedLimit; // 已用额度
    @SerializedName("totalFlight")
    public double totalFlight;
    @SerializedName("totalMileage")
    public double totalMileage;
    @SerializedName("totalLoanAmt")
    public double totalLoanAmt; // 贷款总本金
    @SerializedName("totalRemainInt")
    public double totalRemainInt; // 贷款总利息
    @SerializedName("totalRemainPrinc")
    public double totalRemainPrinc; // 贷款总待还金额
    @SerializedName("loanRateDesc")
    public String loanRateDesc;
    @SerializedName("needRepay")
    public double needRepay; // 需要还款的金额
    @SerializedName("loanAgreement")
    public String loanAgreement; // 贷款协议链接

    @SerializedName("loanList")
    public List<LoanList> loanList;


    /**
     * One loan row: the date as a string, and principal, interest and remaining principal as
     * doubles.
     */
    public static class LoanList {
        @SerializedName("loanDate")
        public String loanDate; // 还款时间
        @SerializedName("loanAmt")
        public double loanAmt; // 贷款本金
        @SerializedName("remainInt")
        public double remainInt; // 利息
        @SerializedName("remainPrinc")
        public double remainPrinc; // 需要还款的本金
    }
}
