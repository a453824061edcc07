/*
 * Carries one result record: pgRecordId, an id and seven more string fields, each read and written
 * through a plain getter and setter with no checks.
 */
package com.renneza.healthmanagement.bean;

public class HealthAssessmentResultBean {


    /**
     * The two ids are independent strings. Neither setter touches the other, and either one stays
     * null until it is set.
     */
    private String pgRecordId;
    private String id;
    /**
     * The seven short-named fields from here down are free text. This class puts no format or
     * range on them.
     */
    private String tz;
    private String xt;
    private String xl;
    private String cj;
    private String sy;
    private String jb;
    private String jy;

    public String getPgRecordId() {
        return pgRecordId;
    }

    public void setPgRecordId(String pgRecordId) {
        this.pgRecordId = pgRecordId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getXt() {
        return xt;
    }

    public void setXt(String xt) {
        this.xt = xt;
    }

    public String getXl() {
        return xl;
    }

    public void setXl(String xl) {
        this.xl = xl;
    }

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getSy() {
        return sy;
    }

    public void setSy(String sy) {
        this.sy = sy;
    }

    public String getJb() {
        return jb;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public String getJy() {
        return jy;
    }

    public void setJy(String jy) {
        this.jy = jy;
    }
}
