/*
 * Holds a diagnosis record read from a reply; with private fields, no setters and only the default
 * constructor, values can only be set by reflection-based deserialization.
 */
package com.renneza.healthmanagement.bean;

/**
 * One past diagnosis with the doctor who made it.
 */
public class HistoricalCasesBean {

    private String diagId;
    private String doctorId;
    private String name;
    private String dept;
    private String major;
    private String workspace;
    private String description;
    /**
     * createTime stays the raw string of the reply; nothing here parses it.
     */
    private String createTime;

    public String getDiagId() {
        return diagId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getName() {
        return name;
    }

    public String getDept() {
        return dept;
    }

    public String getMajor() {
        return major;
    }

    public String getWorkspace() {
        return workspace;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }
}
