package com.renneza.mine.bean;

/**
 * One health indicator of a person. key names it (exercise, weight, sleep, heart_rate,
 * blood_pressure, blood_sugar, blood_oxygen, uric_acid, cholesterol); sleep is in measureData1,
 * the others in measureOtherJSON.
 */
public class MyFamilyHralthBean {

    private String key;
    private String icon;
    private String measureData1;
    private MeasureOtherJSONBean measureOtherJSON;
    private String measureTime;

    public String getKey() {
        return key;
    }

    public String getIcon() {
        return icon;
    }

    public String getMeasureData1() {
        return measureData1;
    }

    public MeasureOtherJSONBean getMeasureOtherJSON() {
        return measureOtherJSON;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    /**
     * The measured values, as text. steps is filled in on the device from the local step count.
     */
    public static class MeasureOtherJSONBean {

        private String weight;
        private String heartRate;
        private String highPressure;
        private String lowPressure;
        private String bloodSugar;
        private String bloodOxygen;
        private String uricAcid;
        private String cholesterol;
        private String steps;

        public String getWeight() {
            return weight;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getHighPressure() {
            return highPressure;
        }

        public String getLowPressure() {
            return lowPressure;
        }

        public String getBloodSugar() {
            return bloodSugar;
        }

        public String getBloodOxygen() {
            return bloodOxygen;
        }

        public String getUricAcid() {
            return uricAcid;
        }

        public String getCholesterol() {
            return cholesterol;
        }

        public void setSteps(String steps) {
            this.steps = steps;
        }
    }
}
