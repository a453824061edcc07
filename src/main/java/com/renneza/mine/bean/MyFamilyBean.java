package com.renneza.mine.bean;

/**
 * One bound family member. The family screen also makes one for the user ("我"), with only role,
 * phone and avatar set.
 */
public class MyFamilyBean {

    private String familyId;
    private String familyName;
    private String familyRole;
    private String familyAvatarUrl;
    private String phone;
    private String birth;
    private String height;

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyRole() {
        return familyRole;
    }

    public void setFamilyRole(String familyRole) {
        this.familyRole = familyRole;
    }

    public String getFamilyAvatarUrl() {
        return familyAvatarUrl;
    }

    public void setFamilyAvatarUrl(String familyAvatarUrl) {
        this.familyAvatarUrl = familyAvatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirth() {
        return birth;
    }

    public String getHeight() {
        return height;
    }
}
