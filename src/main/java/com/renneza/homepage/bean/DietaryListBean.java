/*
 * Holds the DietaryBean records returned for a dietary list, which HomePagerRecommendContract's
 * View receives.
 */
package com.renneza.homepage.bean;

import com.renneza.baselib.bean.DietaryBean;

import java.util.List;

public class DietaryListBean {

    private List<DietaryBean> records;

    public List<DietaryBean> getRecords() {
        return records;
    }

    public void setRecords(List<DietaryBean> records) {
        this.records = records;
    }
}
