package com.renneza.mine.bean;

import com.renneza.baselib.bean.DietaryBean;

import java.util.List;

/**
 * One page of the recipes the user has starred.
 */
public class FocusDietBean {

    private int pages;
    private List<DietaryBean> records;

    public int getPages() {
        return pages;
    }

    public List<DietaryBean> getRecords() {
        return records;
    }
}
