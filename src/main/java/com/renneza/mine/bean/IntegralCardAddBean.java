package com.renneza.mine.bean;

import java.util.List;

/**
 * One page of points earned, grouped by day.
 */
public class IntegralCardAddBean {

    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * The points earned on one date.
     */
    public static class RecordsBean {

        private String createDate;
        private List<IntegralDetailsBean> integralDetails;

        public String getCreateDate() {
            return createDate;
        }

        public List<IntegralDetailsBean> getIntegralDetails() {
            return integralDetails;
        }

        /**
         * One gain: the event that earned it and the points.
         */
        public static class IntegralDetailsBean {

            private String event;
            private String value;

            public String getEvent() {
                return event;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
