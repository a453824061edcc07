/*
 * Collects edits to the profile in one request body. A caller creates it, calls the setters for
 * the fields that changed and passes it on. There are no getters, so the values are read only when
 * the object is serialized.
 */
package com.renneza.mine.body;

/**
 * Profile fields to save. Only the fields that were set are sent; the others stay null and Gson
 * leaves them out.
 */
public class PersonInfoBody {

    /**
     * Every field is a String, including birth, height and weight, so the caller must format
     * numbers and dates into the form the receiver expects before setting them.
     */
    private String nickName;
    private String sex;
    private String birth;
    private String height;
    private String weight;
    private String nation;
    private String province;
    private String city;
    private String region;
    private String marriage;
    private String education;
    private String occupation;
    private String medicalInsurance;

    /**
     * Each setter overwrites the earlier value, and passing null drops that field from the body
     * again.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * Province, city and region are separate fields, so a changed place must set all three to keep
     * them consistent.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setMedicalInsurance(String medicalInsurance) {
        this.medicalInsurance = medicalInsurance;
    }
}
