/*
 * Wraps one page of DietaryBean records with a page count. pages is a boxed Integer and stays null
 * until set, so unboxing it without a check can throw.
 */
package com.renneza.healthmanagement.bean;

import com.renneza.baselib.bean.DietaryBean;

import java.util.List;

public class DietaryListBean {
    private Integer pages;
    private List<DietaryBean> records;

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public List<DietaryBean> getRecords() {
        return records;
    }

    public void setRecords(List<DietaryBean> records) {
        this.records = records;
    }
}
