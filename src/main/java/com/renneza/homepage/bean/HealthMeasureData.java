package com.renneza.homepage.bean;

/**
 * The measured values of one health record (its measureOtherJSON). Only the fields of the record's
 * indicator are set: weight, height and fatRate; startTime and endTime of a sleep; heartRate;
 * highPressure and lowPressure; bloodSugar with its condition; bloodOxygen; uricAcid; cholesterol.
 */
public class HealthMeasureData {

    private String weight;
    private String height;
    private String fatRate;
    private String startTime;
    private String endTime;
    private String heartRate;
    private String highPressure;
    private String lowPressure;
    private String bloodSugar;
    private String condition;
    private String bloodOxygen;
    private String uricAcid;
    private String cholesterol;
    private String measureTime;

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getFatRate() {
        return fatRate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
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

    public String getCondition() {
        return condition;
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

    public String getMeasureTime() {
        return measureTime;
    }
}
