package com.renneza.message.bean;

import java.util.List;

/**
 * One page of reminder notices with the total count over all pages.
 */
public class ReminderMessageBeanNew {

    private int total;
    private List<ReminderMessageBean> records;

    public int getTotal() {
        return total;
    }

    public List<ReminderMessageBean> getRecords() {
        return records;
    }
}
