/*
 * Holds one playable resource and can cross a Parcel on its own or inside the typed list that
 * Media writes. writeToParcel and the Parcel constructor must keep the same order and types:
 * string, long, string.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playable resource of a {@link Media}: its URL, size in bytes and encoding type.
 */
public class MediaInfo implements Parcelable {
    private String url;
    /**
     * Zero when never set, since a primitive long cannot be null.
     */
    private long size;
    private String enctype;

    public MediaInfo() {
    }

    protected MediaInfo(Parcel in) {
        url = in.readString();
        // Read as a long to match writeLong; a mismatched read would shift the enctype that
        // follows.
        size = in.readLong();
        enctype = in.readString();
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(enctype);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
