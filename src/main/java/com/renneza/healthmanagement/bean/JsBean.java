package com.renneza.healthmanagement.bean;

/**
 * A message from the case web page: either a callback name the app answers, or params carrying a
 * status code and message.
 */
public class JsBean {

    private String callBackName;
    private ParamsBean params;

    public String getCallBackName() {
        return callBackName;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
