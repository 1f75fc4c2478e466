/*
 * Integer error codes shared by the network layer. The 0x101xx values label failures detected on
 * the device, while the small, negative and other values are compared with the errorCode a server
 * returns in its transaction status.
 */
package com.drabevo.airfares.dao;

public class ErrorCodes {

    /**
     * Values 0x10100 to 0x10108 stay apart from the server codes below, so both kinds can travel
     * in the same ErrorThrowable.code.
     */
    public static final int ERROR_UNKNOWN = 0x10100;
    public static final int ERROR_NO_NETWORK = 0x10101;
    public static final int ERROR_CLIENT = 0x10102;
    public static final int ERROR_SERVER = 0x10103;
    public static final int ERROR_NETWORK = 0x10104;
    public static final int ERROR_GSON_PARSE = 0x10105;
    public static final int ERROR_ENCRYPT = 0x10106;
    public static final int ERROR_LOGIN_TIMEOUT = 0x10107;
    public static final int ERROR_EXCEPTION = 0x10108;

    /**
     * The response mappers test transactionStatus.errorCode against SUCCESS only; any other value
     * becomes an error.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    public static final int ERROR_ILLEGAL_ARGUMENT = -101;
    public static final int ERROR_SIGNATURE = -102;
    public static final int ERROR_DATA_FORMAT = -103;
    public static final int ERROR_SESSION_INVALID = -104;
    public static final int ERROR_LOGIN_INVALID = -105;
    /**
     * Together with ERROR_LOGIN_INVALID, this is one of the only two codes that shouldRetry
     * resubscribes on.
     */
    public static final int ERROR_TOKEN_INVALID = 100008;

    /**
     * Raised locally by ListResponseMapper when a successful reply carries no list items.
     */
    public static final int ERROR_EMPTY_LIST = 1004;

}
