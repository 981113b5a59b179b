/*
 * Carries a media entry's url, name, image url and type as strings, and implements Parcelable so
 * an entry can pass between Android components. There are no setters; the Parcel constructor is
 * the only code shown that assigns the fields.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AskMedia implements Parcelable {
    private String url;
    private String name;
    private String imageUrl;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in the order url, name, imageUrl, type, which the Parcel constructor
     * reads back in the same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.type);
    }

    public AskMedia() {
    }

    protected AskMedia(Parcel in) {
        this.url = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.type = in.readString();
    }

    /**
     * Android uses this static field to rebuild AskMedia from a Parcel and to allocate typed
     * arrays of it.
     */
    public static final Parcelable.Creator<AskMedia> CREATOR = new Parcelable.Creator<AskMedia>() {
        @Override
        public AskMedia createFromParcel(Parcel source) {
            return new AskMedia(source);
        }

        @Override
        public AskMedia[] newArray(int size) {
            return new AskMedia[size];
        }
    };
}
