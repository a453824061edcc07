/*
 * Models one medication reminder: a list of MedicationKitBean items, the repeat, take, start and
 * modify time strings, an on/off flag and an id. Parcelable lets it cross Android component
 * boundaries. writeToParcel and the protected Parcel constructor must list the fields in the same
 * order, and the nested item list travels through MedicationKitBean.CREATOR.
 */
package com.renneza.healthmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 用药提醒的bean
 */
public class MedicationReminderBean implements Parcelable {


    private String id;
    /**
     * Holds item objects directly. The list reference is stored and returned as given, so changes
     * a caller makes to it show up here.
     */
    private List<MedicationKitBean> medicineListJSON;
    private String repeat;
    private String takeTime;//用药时间
    private boolean onOff;//是否开启
    private String startTime;//开始吃药的时间
    private String modifyTime;//修改时间

    public MedicationReminderBean() {
    }

    /**
     * Leaves id and modifyTime null. The arguments put startTime before onOff, which differs from
     * the field order.
     */
    public MedicationReminderBean(List<MedicationKitBean> medicineListJSON, String repeat, String takeTime, String startTime, boolean onOff) {
        this.medicineListJSON = medicineListJSON;
        this.repeat = repeat;
        this.takeTime = takeTime;
        this.startTime = startTime;
        this.onOff = onOff;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public List<MedicationKitBean> getMedicineListJSON() {
        return medicineListJSON;
    }

    public void setMedicineListJSON(List<MedicationKitBean> medicineListJSON) {
        this.medicineListJSON = medicineListJSON;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeTypedList writes each item through that item's own writeToParcel, so
        // MedicationKitBean's field order is also part of this layout. A null list is written as a
        // length of -1.
        dest.writeTypedList(this.medicineListJSON);
        dest.writeString(this.repeat);
        dest.writeString(this.takeTime);
        // The flag sits between takeTime and startTime both here and in the reader. Moving it in
        // only one place shifts every later field.
        dest.writeByte(this.onOff ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.modifyTime);
    }

    protected MedicationReminderBean(Parcel in) {
        this.id = in.readString();
        // Rebuilds each item with MedicationKitBean.CREATOR and returns a new ArrayList, or null
        // if a null list was written.
        this.medicineListJSON = in.createTypedArrayList(MedicationKitBean.CREATOR);
        this.repeat = in.readString();
        this.takeTime = in.readString();
        this.onOff = in.readByte() != 0;
        this.startTime = in.readString();
        this.modifyTime = in.readString();
    }

    public static final Creator<MedicationReminderBean> CREATOR = new Creator<MedicationReminderBean>() {
        @Override
        public MedicationReminderBean createFromParcel(Parcel source) {
            return new MedicationReminderBean(source);
        }

        @Override
        public MedicationReminderBean[] newArray(int size) {
            return new MedicationReminderBean[size];
        }
    };
}
