/*
 * msg is also passed to super, so getMessage() returns it as long as the public field is not
 * reassigned.
 */
package com.drabevo.airfares.dao.retrofit;

/**
 * A failure with its code (dao.ErrorCodes) and the message shown to the user.
 */
public class ErrorThrowable extends Exception {

    public int code;

    public String msg;

    public ErrorThrowable(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
