package com.renneza.mine.bean;

/**
 * A coupon that can be bought with points: its id, face amount, title, usage limit, validity text
 * and the points it costs.
 */
public class MyIntegralBean {

    private String id;
    private String amount;
    private String title;
    private String limitDesc;
    private String expireDesc;
    private String integralExchange;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public String getExpireDesc() {
        return expireDesc;
    }

    public String getIntegralExchange() {
        return integralExchange;
    }
}
