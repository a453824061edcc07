/*
 * Carries one health reading for the detail screen: two reading values and a date as strings, a
 * text conclusion, and an extra structured part typed HealthMeasureData. All five fields are plain
 * get/set pairs with no checks, so any of them may be null.
 */
package com.renneza.homepage.bean;

public class HealthDetailBean {

    /**
     * Unlike HistoryData, which keeps measureOtherJSON as a raw String, this bean holds it already
     * typed.
     */
    private HealthMeasureData measureOtherJSON;
    private String conclusion;
    private String measureData1;
    private String measureDate;
    private String measureData2;

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getMeasureData1() {
        return measureData1;
    }

    public void setMeasureData1(String measureData1) {
        this.measureData1 = measureData1;
    }

    public String getMeasureData2() {
        return measureData2;
    }

    public void setMeasureData2(String measureData2) {
        this.measureData2 = measureData2;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public HealthMeasureData getMeasureOtherJSON() {
        return measureOtherJSON;
    }

    public void setMeasureOtherJSON(HealthMeasureData measureOtherJSON) {
        this.measureOtherJSON = measureOtherJSON;
    }

}
