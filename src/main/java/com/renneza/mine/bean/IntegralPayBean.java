package com.renneza.mine.bean;

import java.util.List;

/**
 * One page of points spent.
 */
public class IntegralPayBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One spending: when, on what, and how many points.
     */
    public static class RecordsBean {

        private String createTime;
        private String event;
        private String value;

        public String getCreateTime() {
            return createTime;
        }

        public String getEvent() {
            return event;
        }

        public String getValue() {
            return value;
        }
    }
}
