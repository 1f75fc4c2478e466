/*
 * Minimal response shape that reads only the transactionStatus object from JSON.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

public class BaseTransactionStatus {
    @SerializedName("transactionStatus")
    public TransactionStatus transactionStatus;

}
