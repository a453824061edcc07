/*
 * Carries a medicine's name and unit between screens. writeToParcel writes name then unit, and the
 * Parcel constructor, reached through CREATOR, reads them in that same order, so a new field must
 * take the same position in both.
 */
package com.renneza.healthmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 药品搜索结果, passed to the add-kit page as the Parcelable "bean" extra
 */
public class MediactionSearchBean implements Parcelable {

    private String name;
    private String unit;

    public MediactionSearchBean(String name, String unit) {
        this.name = name;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(this.name);
        dest.writeString(this.unit);
    }

    protected MediactionSearchBean(Parcel in) {
        this.name = in.readString();
        this.unit = in.readString();
    }

    /**
     * Android finds this exact static CREATOR field to rebuild the object; newArray serves typed
     * arrays.
     */
    public static final Creator<MediactionSearchBean> CREATOR = new Creator<MediactionSearchBean>() {
        @Override
        public MediactionSearchBean createFromParcel(Parcel source) {
            return new MediactionSearchBean(source);
        }

        @Override
        public MediactionSearchBean[] newArray(int size) {
            return new MediactionSearchBean[size];
        }
    };
}
