package com.renneza.cmai.body;

/**
 * Request body of bindUserInfo: the push device token of this install.
 */
public class MinBody {

    private String deviceToken;

    public MinBody(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
