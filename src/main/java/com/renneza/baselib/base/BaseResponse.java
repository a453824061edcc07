package com.renneza.baselib.base;

/**
 * The server's envelope: code 0 carries data, any other code carries msg.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
