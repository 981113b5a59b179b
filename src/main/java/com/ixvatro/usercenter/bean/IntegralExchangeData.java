/*
 * Holds an exchange code and the address to open after a successful exchange, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the two strings in the same order, code then URL. Fields inherited from BaseResult are not
 * written into the parcel.
 */
package com.ixvatro.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class IntegralExchangeData extends BaseResult implements Parcelable {

    /**
     * 兑换码
     */
    private String exchangeCode;
    /**
     * 兑换成功跳转地址
     */
    private String exchangeUrl;

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getExchangeUrl() {
        return exchangeUrl;
    }

    public void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
    }

    /**
     * The write order here must match the read order in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exchangeCode);
        dest.writeString(this.exchangeUrl);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default constructor, so an empty one
     * is spelled out here.
     */
    public IntegralExchangeData() {
    }

    protected IntegralExchangeData(Parcel in) {
        this.exchangeCode = in.readString();
        this.exchangeUrl = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * empty array.
     */
    public static final Creator<IntegralExchangeData> CREATOR = new Creator<IntegralExchangeData>() {
        @Override
        public IntegralExchangeData createFromParcel(Parcel source) {
            return new IntegralExchangeData(source);
        }

        @Override
        public IntegralExchangeData[] newArray(int size) {
            return new IntegralExchangeData[size];
        }
    };

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
