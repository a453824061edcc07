package com.renneza.baselib.http;

/**
 * An error that the server answered in its envelope.
 */
public class ApiException extends RuntimeException {

    private final int errcode;
    private final String errmsg;

    public ApiException(int errcode, String errmsg) {
        super(errmsg);
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
