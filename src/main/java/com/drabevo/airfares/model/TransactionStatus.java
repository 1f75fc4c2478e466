/*
 * Status block of a response: an int code and reply text. isSuccess compares the code with
 * StatusCodes' currentCode, and isEmptyCode defers to StatusCodes.matchesPrimary; an absent
 * errorCode reads as 0.
 */
package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;
import com.drabevo.airfares.dao.StatusCodes;

import java.io.Serializable;

public class TransactionStatus implements Serializable {
    @SerializedName(value = "errorCode")
    public int errorCode;
    @SerializedName(value = "replyText")
    public String replyText;

    public boolean isSuccess() {
        return errorCode == StatusCodes.getInstance().currentCode;
    }

    public boolean isEmptyCode() {
        return StatusCodes.getInstance().matchesPrimary(errorCode);
    }

}
