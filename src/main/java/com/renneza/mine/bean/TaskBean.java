/*
 * Mutable holder for a single mainType string, set in the constructor and replaceable through the
 * setter.
 */
package com.renneza.mine.bean;

public class TaskBean {
    private String mainType;

    public TaskBean(String mainType) {
        this.mainType = mainType;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }
}
