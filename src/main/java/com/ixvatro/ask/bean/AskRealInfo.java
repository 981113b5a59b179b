/*
 * Carries a phone number and a real name as nullable strings and implements Parcelable.
 * AskSubmitInfo embeds one and passes it through writeParcelable and readParcelable.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AskRealInfo implements Parcelable {
    private String phone;
    private String realName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes phone first and realName second; the Parcel constructor must read them back in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.realName);
    }

    public AskRealInfo() {
    }

    protected AskRealInfo(Parcel in) {
        this.phone = in.readString();
        this.realName = in.readString();
    }

    /**
     * Android, including readParcelable in AskSubmitInfo, uses this field to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<AskRealInfo> CREATOR = new Parcelable.Creator<AskRealInfo>() {
        @Override
        public AskRealInfo createFromParcel(Parcel source) {
            return new AskRealInfo(source);
        }

        @Override
        public AskRealInfo[] newArray(int size) {
            return new AskRealInfo[size];
        }
    };
}
