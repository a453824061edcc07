package com.renneza.cmai.bean;

/**
 * Reply of the code and password logins: the session token and the account's phone number.
 */
public class LoginBean {

    private String phone;
    private String token;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
