package com.renneza.homepage.bean;

/**
 * One choice of the blood sugar measuring condition, shown as its text.
 */
public class ConditionBean {

    private String text;

    public ConditionBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
