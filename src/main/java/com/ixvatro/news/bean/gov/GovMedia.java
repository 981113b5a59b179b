/*
 * Media item attached to government content, held as strings and passed between Android components
 * as a Parcelable. Instances are built either empty by the public constructor or from a Parcel
 * through CREATOR. The Parcel constructor reads fields in the exact order writeToParcel writes
 * them. Both sides must change together, or later fields get shifted values.
 */
package com.ixvatro.news.bean.gov;

import android.os.Parcel;
import android.os.Parcelable;

public class GovMedia implements Parcelable {
    private String id;
    private String index;
    private String title;
    private String type;
    private String image;
    private String description;
    private String encodeType;
    /**
     * The initializer also runs for instances built from a Parcel, so times reads as an empty
     * string there and filesize stays null.
     */
    private String times = "";
    private String filesize;

    public GovMedia() {
    }

    /**
     * Reads id, index, title, type, image, description and encodeType in that order, mirroring
     * writeToParcel field for field.
     */
    protected GovMedia(Parcel in) {
        id = in.readString();
        index = in.readString();
        title = in.readString();
        type = in.readString();
        image = in.readString();
        description = in.readString();
        encodeType = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild GovMedia objects and arrays when they are
     * unparcelled.
     */
    public static final Creator<GovMedia> CREATOR = new Creator<GovMedia>() {
        @Override
        public GovMedia createFromParcel(Parcel in) {
            return new GovMedia(in);
        }

        @Override
        public GovMedia[] newArray(int size) {
            return new GovMedia[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public String getTimes() {
        return times;
    }

    public String getFilesize() {
        return filesize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(index);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeString(encodeType);
    }
}
