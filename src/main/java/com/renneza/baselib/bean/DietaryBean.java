/*
 * Carries one diet entry's text fields and a starred flag, and lets Android pass it between
 * components by writing it to a Parcel and rebuilding it from one. writeToParcel and the Parcel
 * constructor must visit the same fields in the same order, because a Parcel stores values by
 * position, not by name. Adding a field means adding it to both methods at the same spot.
 */
package com.renneza.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DietaryBean implements Parcelable {
    /**
     * Rebuilds instances for the Android framework: createFromParcel reads through the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<DietaryBean> CREATOR = new Creator<DietaryBean>() {
        @Override
        public DietaryBean createFromParcel(Parcel in) {
            return new DietaryBean(in);
        }

        @Override
        public DietaryBean[] newArray(int size) {
            return new DietaryBean[size];
        }
    };
    private String img;
    private String name;
    private String label;
    private String applicablePersn;
    private String createTime;
    private String desc;
    private String disabledPersn;
    private String efficacy;
    private String id;
    private String type;
    /**
     * A boxed Boolean, so it can be null, meaning not set; getStar and setStar pass a null through
     * unchanged.
     */
    private Boolean isStar;

    public Boolean getStar() {
        return isStar;
    }

    public void setStar(Boolean star) {
        isStar = star;
    }

    public DietaryBean() {
    }

    /**
     * Fills only img, name and label; every other field, including isStar, stays null.
     */
    public DietaryBean(String img, String name, String label) {
        this.img = img;
        this.name = name;
        this.label = label;
    }

    public String getApplicablePersn() {
        return applicablePersn;
    }

    public void setApplicablePersn(String applicablePersn) {
        this.applicablePersn = applicablePersn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDisabledPersn() {
        return disabledPersn;
    }

    public void setDisabledPersn(String disabledPersn) {
        this.disabledPersn = disabledPersn;
    }

    public String getEfficacy() {
        return efficacy;
    }

    public void setEfficacy(String efficacy) {
        this.efficacy = efficacy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeString(this.applicablePersn);
        dest.writeString(this.createTime);
        dest.writeString(this.desc);
        dest.writeString(this.disabledPersn);
        dest.writeString(this.efficacy);
        dest.writeString(this.id);
        dest.writeString(this.type);
        // writeValue records a type tag along with the value, so a null isStar is written and read
        // back as null.
        dest.writeValue(this.isStar);
    }

    /**
     * Reads the ten strings in the exact order writeToParcel wrote them; swapping two lines would
     * silently put one field's text into another.
     */
    protected DietaryBean(Parcel in) {
        this.img = in.readString();
        this.name = in.readString();
        this.label = in.readString();
        this.applicablePersn = in.readString();
        this.createTime = in.readString();
        this.desc = in.readString();
        this.disabledPersn = in.readString();
        this.efficacy = in.readString();
        this.id = in.readString();
        this.type = in.readString();
        // Reads the tagged value that writeValue wrote and casts it back to Boolean; a null
        // written there comes back as null.
        this.isStar = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
