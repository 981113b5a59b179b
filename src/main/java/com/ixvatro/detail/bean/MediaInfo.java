/*
 * Describes one playable address of a media item (url, size and enctype) so that MediaData can
 * nest a list of them inside its own Parcel. The Parcel constructor reads in exactly the order
 * writeToParcel writes. Reordering either method corrupts every MediaData that carries resources.
 */
package com.ixvatro.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体资源（音视频的一个可播放地址）
 */
public class MediaInfo implements Parcelable {

    private String url;
    private long size;
    private String enctype;

    public MediaInfo() {
    }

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // size takes a long-sized slot and must be read back with readLong. A mismatched read
        // shifts the enctype string that follows.
        dest.writeLong(this.size);
        dest.writeString(this.enctype);
    }

    protected MediaInfo(Parcel in) {
        this.url = in.readString();
        this.size = in.readLong();
        this.enctype = in.readString();
    }

    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
