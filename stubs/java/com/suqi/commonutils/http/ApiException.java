// Stand-in for com.suqi.commonutils's ApiException.
package com.suqi.commonutils.http;

/**
 * A failed request: the server's meta.code and message, or -2 and the cause for a transport failure.
 */
public class ApiException extends Exception {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", msg=" + msg + "}";
    }
}
