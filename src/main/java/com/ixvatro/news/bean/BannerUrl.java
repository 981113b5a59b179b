/*
 * Holds one banner image as a URL and its caption, and travels as a Parcelable: writeToParcel
 * writes url then dec, and the Parcel constructor reads them back in that order.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a subject banner: the image URL and its caption.
 */
public class BannerUrl implements Parcelable {
    private String url;
    private String dec;

    public BannerUrl() {
    }

    /**
     * Must read in the order writeToParcel writes, url then dec, or the two values come back
     * swapped.
     */
    protected BannerUrl(Parcel in) {
        url = in.readString();
        dec = in.readString();
    }

    /**
     * The creator Android looks up by the name CREATOR when unparcelling a BannerUrl or an array
     * of them.
     */
    public static final Creator<BannerUrl> CREATOR = new Creator<BannerUrl>() {
        @Override
        public BannerUrl createFromParcel(Parcel in) {
            return new BannerUrl(in);
        }

        @Override
        public BannerUrl[] newArray(int size) {
            return new BannerUrl[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(dec);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two Strings are written and no file descriptors.
        return 0;
    }
}
