package com.drabevo.airfares.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 序列化数据返回实体
 */
public abstract class BaseResponse implements Serializable{
    //返回状态
    @SerializedName("transactionStatus")
    public TransactionStatus transactionStatus;
}
