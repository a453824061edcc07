package com.renneza.mine.bean;

/**
 * One payment record: the way it was paid and the amount.
 */
public class RecardBean {

    private String pay_style;
    private String money;

    public String getPay_style() {
        return pay_style;
    }

    public String getMoney() {
        return money;
    }
}
