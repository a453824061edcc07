package com.renneza.cmai.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pushed notice: the id of the reminder notice and its title. It travels as the "noticeBean"
 * Intent extra (read with getParcelableExtra) and as an EventBus event.
 */
public class PushMessageBean implements Parcelable {

    private String noticeId;
    private String title;

    public PushMessageBean(String noticeId, String title) {
        this.noticeId = noticeId;
        this.title = title;
    }

    protected PushMessageBean(Parcel in) {
        noticeId = in.readString();
        title = in.readString();
    }

    public String getNoticeId() {
        return noticeId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noticeId);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMessageBean> CREATOR = new Creator<PushMessageBean>() {
        @Override
        public PushMessageBean createFromParcel(Parcel in) {
            return new PushMessageBean(in);
        }

        @Override
        public PushMessageBean[] newArray(int size) {
            return new PushMessageBean[size];
        }
    };
}
