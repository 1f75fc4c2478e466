/*
 * Generic envelope of a data payload of type T and a TransactionStatus. Both constructors create
 * the status object, so a response built locally from an error code and optional reply text can
 * answer isSuccess and isEmptyCode without a null status.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.dao.StatusCodes;

public class Response<T> {
    @SerializedName(value = "data")
    public T data;
    public TransactionStatus transactionStatus;

    public Response(int errorCode) {
        this.transactionStatus = new TransactionStatus();
        this.transactionStatus.errorCode = errorCode;

    }

    public Response(int errorCode, String replyText) {
        this.transactionStatus = new TransactionStatus();
        this.transactionStatus.errorCode = errorCode;
        this.transactionStatus.replyText = replyText;
    }

    public boolean isSuccess() {
        return transactionStatus.errorCode== StatusCodes.getInstance().currentCode;
    }

    public boolean isEmptyCode() {
        return StatusCodes.getInstance().matchesPrimary(transactionStatus.errorCode);
    }
}
