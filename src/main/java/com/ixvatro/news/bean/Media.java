/*
 * Carries one media entry between screens. writeToParcel flattens it into a Parcel, and the
 * framework rebuilds it through CREATOR and the Parcel constructor, which must read the fields in
 * the same order. The playable resources travel as a typed list of MediaInfo, so that class must
 * stay Parcelable with its own CREATOR.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A media entry of a news item (picture, audio or video): its cropped and original image, a
 * description (for adverts "widthXheight"), the duration in seconds as a string and the playable
 * resources.
 */
public class Media implements Parcelable {
    private String id;
    private String type;
    private String image;
    private String realImage;
    private String description;
    /**
     * Defaults to empty so callers reading times get no null.
     */
    private String times = "";
    /**
     * Starts empty and mutable; setResources may replace it with any list, null included.
     */
    private List<MediaInfo> resources = new ArrayList<>();

    public Media() {
    }

    protected Media(Parcel in) {
        id = in.readString();
        type = in.readString();
        image = in.readString();
        realImage = in.readString();
        description = in.readString();
        // Overwrites the empty default with what was written, so a null times comes back as null
        // after the round trip.
        times = in.readString();
        // A null list written by writeTypedList is read back as null here, not as the empty
        // default.
        resources = in.createTypedArrayList(MediaInfo.CREATOR);
    }

    /**
     * Framework entry point for unparcelling; newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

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

    public String getRealImage() {
        return realImage;
    }

    public void setRealImage(String realImage) {
        this.realImage = realImage;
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

    /**
     * The field order here must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(image);
        dest.writeString(realImage);
        dest.writeString(description);
        dest.writeString(times);
        dest.writeTypedList(resources);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }
}
