/*
 * Carries the profile fields as plain values read through getters, mostly strings. level and
 * integralValue are ints, while growthValue stays a string. Only idCard, qq and wx have setters,
 * so these three can be changed after loading.
 */
package com.renneza.baselib.bean;

/**
 * The signed-in user's profile as getUserInfo returns it. qq and wx are non-empty while that
 * account is bound; level is the member level 1 to 5.
 */
public class MineBean {

    private String id;
    private String name;
    private String nickName;
    private String avatarUrl;
    private String phone;
    private String idCard;
    private String sex;
    private String birth;
    private String height;
    private String weight;
    private String nation;
    private String education;
    private String occupation;
    private String marriage;
    private String medicalInsurance;
    private String province;
    private String city;
    private String region;
    private int level;
    /**
     * Growth is text while points are a number, so arithmetic or comparison on growth needs
     * parsing first.
     */
    private String growthValue;
    private int integralValue;
    private String qq;
    private String wx;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Changes only this instance; nothing here sends the new value to the server.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getNation() {
        return nation;
    }

    public String getEducation() {
        return education;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public int getLevel() {
        return level;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public int getIntegralValue() {
        return integralValue;
    }

    public String getQq() {
        return qq;
    }

    /**
     * Setting qq to null or empty makes the object read as not bound to QQ, since a non-empty
     * value means bound.
     */
    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    /**
     * Likewise, a null or empty wx makes the object read as not bound to WeChat.
     */
    public void setWx(String wx) {
        this.wx = wx;
    }
}
