package com.renneza.mine.bean;

/**
 * One coupon of the user: title, amount, usage limit and validity from createTime to expireDate.
 */
public class CouponCardBean {

    private String title;
    private String amount;
    private String limitDesc;
    private String createTime;
    private String expireDate;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
