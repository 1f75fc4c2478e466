package com.drabevo.airfares.model;

/**
 * @description 基本数据实体
 */
public abstract class BaseInfo {

    //请求成功提示信息
    private String successHintMsg;

    /**
     * The setter's spelling differs from the getter's, so callers must use this exact name.
     */
    public void setSussceHintMsg(String msg) {
        this.successHintMsg = msg;
    }

    public String getSuccessHintMsg() {
        return successHintMsg;
    }

}
