/*
 * Models one history reading as a leaf of a BaseNode tree; HistoryDataBean copies a month's list
 * of these into its children. The only constructor sets the first value and the date, so the
 * second value and the time must be filled afterwards through their setters.
 */
package com.renneza.homepage.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class HistoryData extends BaseNode {

    private String measureData1;

    private String measureData2;
    private String measureOtherJSON;


    private String measureDate;
    private String measureTime;

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }


    @Override
    public List<BaseNode> getChildNode() {
        // Returns null rather than an empty list, so this node has no children below it.
        return null;
    }


    public HistoryData(String measureData1, String measureDate) {
        this.measureData1 = measureData1;
        this.measureDate = measureDate;
    }

    public String getMeasureData2() {
        return measureData2;
    }

    public void setMeasureData2(String measureData2) {
        this.measureData2 = measureData2;
    }

    public String getMeasureData1() {
        return measureData1;
    }

    public void setMeasureData1(String measureData1) {
        this.measureData1 = measureData1;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing HistoryData instance; the
     * measureOtherJSON field above stays a String and is not of this type.
     */
    public class MeasureOtherJson {
        private String condition;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }
}
