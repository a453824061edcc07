package com.renneza.cmai.bean;

/**
 * Reply of the third-party login. An empty token means the account has no phone bound yet.
 */
public class ThirdLoginBean {

    private String phone;
    private String token;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
