/*
 * Holds one statistics entry for a measure date: averages of the two reading values plus a
 * conclusion, all as strings. Nothing is parsed or checked here, so the averages stay text and any
 * field may be null.
 */
package com.renneza.homepage.bean;

public class HealthStatisticBean {

    private String avgMeasureData1;
    private String avgMeasureData2;
    private String conclusion;
    private String measureDate;

    public String getAvgMeasureData1() {
        return avgMeasureData1;
    }

    public void setAvgMeasureData1(String avgMeasureData1) {
        this.avgMeasureData1 = avgMeasureData1;
    }

    public String getAvgMeasureData2() {
        return avgMeasureData2;
    }

    public void setAvgMeasureData2(String avgMeasureData2) {
        this.avgMeasureData2 = avgMeasureData2;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }
}
