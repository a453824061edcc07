package com.renneza.baselib.bean;

/**
 * Event carrying the total of unread messages, for the badges on the tabs.
 */
public class MessageMainBean {

    private int unReadNum;

    public MessageMainBean(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
