/*
 * Holds one return-visit entry: disease, visit time, place, remark, label, an id and an on/off
 * flag. Besides getters and setters, it implements Parcelable. Both the write and the read side
 * use the order id, diagTime, disease, diagAddr, remark, label, onOff. That order differs from the
 * declaration order and must stay identical on both sides.
 */
package com.renneza.healthmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

//onOff:是否开启
public class ReturnVisitBean implements Parcelable {
    private String id;
    private String disease;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * label is declared below its accessors but is an ordinary field like the others. It is
     * written and read just before onOff.
     */
    private String label;

    private String diagTime;
    private String diagAddr;
    private String remark;
    private boolean onOff;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    /**
     * Leaves id and label null, so an entry built this way carries no id until setId is called.
     */
    public ReturnVisitBean(String disease, String diagTime, String diagAddr, String remark, boolean onOff) {
        this.disease = disease;
        this.diagTime = diagTime;
        this.diagAddr = diagAddr;
        this.remark = remark;
        this.onOff = onOff;
    }

    public String getDiagTime() {
        return diagTime;
    }

    public void setDiagTime(String diagTime) {
        this.diagTime = diagTime;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDiagAddr() {
        return diagAddr;
    }

    public void setDiagAddr(String diagAddr) {
        this.diagAddr = diagAddr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The no-argument constructor leaves every string field null and onOff false.
     */
    public ReturnVisitBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // diagTime is written before disease. This matches the reader below rather than the
        // constructor's parameter order.
        dest.writeString(this.diagTime);
        dest.writeString(this.disease);
        dest.writeString(this.diagAddr);
        dest.writeString(this.remark);
        dest.writeString(this.label);
        dest.writeByte(this.onOff ? (byte) 1 : (byte) 0);
    }

    protected ReturnVisitBean(Parcel in) {
        this.id = in.readString();
        this.diagTime = in.readString();
        this.disease = in.readString();
        this.diagAddr = in.readString();
        this.remark = in.readString();
        this.label = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        this.onOff = in.readByte() != 0;
    }

    public static final Creator<ReturnVisitBean> CREATOR = new Creator<ReturnVisitBean>() {
        @Override
        public ReturnVisitBean createFromParcel(Parcel source) {
            return new ReturnVisitBean(source);
        }

        @Override
        public ReturnVisitBean[] newArray(int size) {
            return new ReturnVisitBean[size];
        }
    };
}
