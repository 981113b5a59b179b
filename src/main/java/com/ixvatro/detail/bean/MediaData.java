/*
 * Holds one media item of an article (id, type, cover image, description, duration text and its
 * playable resources) and carries it across Android Parcel boundaries. A Parcel is read back by
 * position, so writeToParcel and the Parcel constructor must keep the same field order. The
 * resource list is written and rebuilt through MediaInfo's own Parcel code and CREATOR.
 */
package com.ixvatro.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 稿件中的媒体（图片、音频、视频）实体
 */
public class MediaData implements Parcelable {

    private String id;
    private String type;
    private String image;
    private String description;
    /**
     * Starts as an empty string, so a bean made with the no-arg constructor yields "" rather than
     * null. A bean restored from a Parcel can still hold null here if null was written.
     */
    private String times = "";// 音视频时长
    private List<MediaInfo> resources;

    public MediaData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public List<MediaInfo> getResources() {
        return resources;
    }

    public void setResources(List<MediaInfo> resources) {
        this.resources = resources;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.image);
        dest.writeString(this.description);
        dest.writeString(this.times);
        // writeTypedList writes each MediaInfo through its writeToParcel. A null list is written
        // as a marker that createTypedArrayList reads back as null, not as an empty list.
        dest.writeTypedList(this.resources);
    }

    protected MediaData(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.image = in.readString();
        this.description = in.readString();
        this.times = in.readString();
        // Read last because it was written last. Adding a field means inserting it at the same
        // position in both methods.
        this.resources = in.createTypedArrayList(MediaInfo.CREATOR);
    }

    public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
