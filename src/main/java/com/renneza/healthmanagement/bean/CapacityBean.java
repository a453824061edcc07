/*
 * Holds an id and three report storage figures as plain strings with getters and setters. Nothing
 * here parses them, so a caller that compares or adds sizes or counts must convert them itself and
 * handle null or non-numeric text.
 */
package com.renneza.healthmanagement.bean;

public class CapacityBean {

    private String id;
    private String reportFileSize;
    private String reportFolderCount;
    private String reportMaxFileSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportFileSize() {
        return reportFileSize;
    }

    public void setReportFileSize(String reportFileSize) {
        this.reportFileSize = reportFileSize;
    }

    public String getReportFolderCount() {
        return reportFolderCount;
    }

    public void setReportFolderCount(String reportFolderCount) {
        this.reportFolderCount = reportFolderCount;
    }

    public String getReportMaxFileSize() {
        return reportMaxFileSize;
    }

    public void setReportMaxFileSize(String reportMaxFileSize) {
        this.reportMaxFileSize = reportMaxFileSize;
    }
}
