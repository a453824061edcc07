package com.renneza.mine.body;

/**
 * ID card number and real name for real-name authentication. Also posted on the EventBus after a
 * successful authentication.
 */
public class RealNameAuthenticationBody {

    private String idCard;
    private String name;

    public RealNameAuthenticationBody(String idCard, String name) {
        this.idCard = idCard;
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }
}
