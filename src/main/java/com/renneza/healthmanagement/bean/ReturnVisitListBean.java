/*
 * Holds one page of ReturnVisitBean records together with the current page number and the total
 * page count, and can be sent through a Parcel. The two ints are written first and the list after
 * them, and the reader takes them back in that same order.
 */
package com.renneza.healthmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReturnVisitListBean implements Parcelable {
    /**
     * current and pages are primitive ints, so they read 0 when never set rather than null.
     */
    private int current;
    private int pages;
    private List<ReturnVisitBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ReturnVisitBean> getRecords() {
        return records;
    }

    public void setRecords(List<ReturnVisitBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeTypedList(this.records);
    }

    public ReturnVisitListBean() {
    }

    protected ReturnVisitListBean(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        // Each record is rebuilt through ReturnVisitBean.CREATOR, so that class's parcel layout is
        // nested inside this one. A null list written above comes back as null.
        this.records = in.createTypedArrayList(ReturnVisitBean.CREATOR);
    }

    public static final Creator<ReturnVisitListBean> CREATOR = new Creator<ReturnVisitListBean>() {
        @Override
        public ReturnVisitListBean createFromParcel(Parcel source) {
            return new ReturnVisitListBean(source);
        }

        @Override
        public ReturnVisitListBean[] newArray(int size) {
            return new ReturnVisitListBean[size];
        }
    };
}
