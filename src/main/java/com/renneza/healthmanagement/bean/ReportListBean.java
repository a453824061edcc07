package com.renneza.healthmanagement.bean;

import java.util.List;

/**
 * One page of a folder's report images.
 */
public class ReportListBean {

    private int pages;
    private List<ReportBean> records;

    public int getPages() {
        return pages;
    }

    public List<ReportBean> getRecords() {
        return records;
    }
}
