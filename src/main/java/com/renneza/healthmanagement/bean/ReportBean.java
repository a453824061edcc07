package com.renneza.healthmanagement.bean;

/**
 * One image of a medical report folder; selected is the local delete-mode selection.
 */
public class ReportBean {

    private String id;
    private String imgUrl;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
