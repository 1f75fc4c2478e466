/*
 * Abstract base carrying one success message that subclasses set and read through the two plain
 * accessors.
 */
package com.drabevo.airfares.model;

/**
 * @description 基本数据实体
 */
public abstract class BaseInfo {

    //请求成功提示信息
    private String successHintMsg;

    public void setSuccessHintMsg(String msg) {
        this.successHintMsg = msg;
    }

    public String getSuccessHintMsg() {
        return successHintMsg;
    }

}
