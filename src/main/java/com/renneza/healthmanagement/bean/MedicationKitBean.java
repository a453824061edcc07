/*
 * Describes one item of a medication kit: its name, unit and amount as strings, plus an id and a
 * selected flag. It implements Parcelable so it can be passed between Android components.
 * writeToParcel flattens the fields, and the protected Parcel constructor, reached through
 * CREATOR, rebuilds them in the same order.
 */
package com.renneza.healthmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 用药包物品的bean
 */
public class MedicationKitBean implements Parcelable {

    private String id;
    private boolean selected;
    private String medicineName;
    private String medicineUnit;
    /**
     * The amount is text, so a value such as "2" is neither checked nor parsed here.
     */
    private String medicineNum;

    public MedicationKitBean() {
    }

    /**
     * Leaves id null and selected false, so an item built this way has no id until one is set.
     */
    public MedicationKitBean(String medicineName, String medicineUnit, String medicineNum) {
        this.medicineName = medicineName;
        this.medicineUnit = medicineUnit;
        this.medicineNum = medicineNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getMedicineUnit() {
        return medicineUnit;
    }

    public void setMedicineUnit(String medicineUnit) {
        this.medicineUnit = medicineUnit;
    }

    public String getMedicineNum() {
        return medicineNum;
    }

    public void setMedicineNum(String medicineNum) {
        this.medicineNum = medicineNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.medicineName);
        dest.writeString(this.medicineUnit);
        dest.writeString(this.medicineNum);
    }

    protected MedicationKitBean(Parcel in) {
        // Reads must follow the exact order of writeToParcel. Swapping two readString calls would
        // silently put one field's value into another.
        this.id = in.readString();
        this.selected = in.readByte() != 0;
        this.medicineName = in.readString();
        this.medicineUnit = in.readString();
        this.medicineNum = in.readString();
    }

    public static final Creator<MedicationKitBean> CREATOR = new Creator<MedicationKitBean>() {
        @Override
        public MedicationKitBean createFromParcel(Parcel source) {
            return new MedicationKitBean(source);
        }

        @Override
        public MedicationKitBean[] newArray(int size) {
            return new MedicationKitBean[size];
        }
    };
}
