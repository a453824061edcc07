package com.renneza.healthmanagement.bean;

import java.util.List;

/**
 * One page of past health assessments.
 */
public class HealthHistoryBean {

    private int total;
    private int pages;
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * One assessment. deviceType 1 was made in the app, others on a robot, which also measured
     * temperature, blood oxygen and blood pressure.
     */
    public static class Records {

        private String id;
        private String createTime;
        private String pgResultTz;
        private int deviceType;
        private String temperature;
        private String bloodOxygen;
        private String bloodPressure;

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPgResultTz() {
            return pgResultTz;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public String getBloodPressure() {
            return bloodPressure;
        }
    }
}
