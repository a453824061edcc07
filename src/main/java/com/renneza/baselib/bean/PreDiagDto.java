package com.renneza.baselib.bean;

/**
 * The pre-diagnosis sent to diag/preDiag. The answer screens build it with Gson from a map of
 * field name to answer, so the fields are named as the map keys: the profile keys they add, and
 * the question fields the server's question list uses (zs chief complaint, xbs present illness,
 * jws past history, gms allergies). Several answers to one question are joined with ";". Also
 * posted empty on the event bus once a pre-diagnosis is accepted.
 */
public class PreDiagDto {

    private String deviceType;
    private String doctor;
    private String hospId;
    private String sourceId;
    private String phone;
    private String idCard;
    private String name;
    private String sex;
    private String birth;
    /** Height. */
    private String sg;
    /** Weight. */
    private String tz;
    private String zs;
    private String xbs;
    private String jws;
    private String gms;
    /** Uploaded tongue photo. */
    private String sxImg;

    public void setSxImg(String sxImg) {
        this.sxImg = sxImg;
    }
}
