/*
 * Parcelable id, name, image and description of a category, so it can travel inside other
 * Parcelable beans and Intent extras. All four are nullable strings with plain getters and
 * setters. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.ixvatro.commonbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category (column) an article or list belongs to; carried inside Parcelable news beans.
 */
public class CategoryInfo implements Parcelable {
    private String id;
    private String name;
    private String image;
    private String description;

    public CategoryInfo() {
    }

    /**
     * A category known only by its display name.
     */
    public CategoryInfo(String name) {
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, image, description. A new field has to be
     * added at the same position in both methods.
     */
    protected CategoryInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Parcelable looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
