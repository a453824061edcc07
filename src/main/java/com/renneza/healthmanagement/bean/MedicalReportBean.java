package com.renneza.healthmanagement.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A medical report folder, and a row of the report timeline: itemType 0 is a year header, 1 a
 * month header (both carry only the time key), 2 a folder.
 */
public class MedicalReportBean implements MultiItemEntity {

    private int itemType;
    private String id;
    private String name;
    private String time;
    private String remark;
    /**
     * Local selection state in delete mode.
     */
    private boolean selected;

    /**
     * A header row whose time is the year or month key.
     */
    public MedicalReportBean(int itemType, String time) {
        this.itemType = itemType;
        this.time = time;
    }

    public MedicalReportBean(int itemType, String id, String name, String time, String remark) {
        this.itemType = itemType;
        this.id = id;
        this.name = name;
        this.time = time;
        this.remark = remark;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
