/*
 * Holds a doctor's profile and moves it between screens as a Parcelable. writeToParcel writes nine
 * strings and one byte; the Parcel constructor reads them back in the same order; CREATOR is what
 * Android uses to rebuild the object. Getters expose every field, and no method changes them after
 * construction.
 */
package com.renneza.baselib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A doctor's profile. Parcelable because the doctor list hands it to the detail screen as an
 * intent extra; writeToParcel and the Parcel constructor keep the same field order.
 */
public class DoctorInfoBean implements Parcelable {

    /**
     * Android looks up this static field by name when it reads the object back from a parcel, so
     * reading the extra fails without it.
     */
    public static final Creator<DoctorInfoBean> CREATOR = new Creator<DoctorInfoBean>() {
        @Override
        public DoctorInfoBean createFromParcel(Parcel in) {
            return new DoctorInfoBean(in);
        }

        @Override
        public DoctorInfoBean[] newArray(int size) {
            return new DoctorInfoBean[size];
        }
    };

    private String name;
    private String avatar;
    private String title;
    private String major;
    private String profession;
    private String description;
    private String workspace;
    private String dept;
    private String hospId;
    /**
     * False once the user has used up the pre-diagnoses allowed within the hour.
     */
    private boolean canPreDiag;

    protected DoctorInfoBean(Parcel in) {
        name = in.readString();
        avatar = in.readString();
        title = in.readString();
        major = in.readString();
        profession = in.readString();
        description = in.readString();
        workspace = in.readString();
        dept = in.readString();
        hospId = in.readString();
        // The boolean travels as a byte, and any non-zero value reads back as true.
        canPreDiag = in.readByte() != 0;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the constructor;
     * a mismatch shifts every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(title);
        dest.writeString(major);
        dest.writeString(profession);
        dest.writeString(description);
        dest.writeString(workspace);
        dest.writeString(dept);
        dest.writeString(hospId);
        dest.writeByte((byte) (canPreDiag ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getMajor() {
        return major;
    }

    public String getProfession() {
        return profession;
    }

    public String getDescription() {
        return description;
    }

    public String getWorkspace() {
        return workspace;
    }

    public String getDept() {
        return dept;
    }

    public String getHospId() {
        return hospId;
    }

    public boolean isCanPreDiag() {
        return canPreDiag;
    }
}
