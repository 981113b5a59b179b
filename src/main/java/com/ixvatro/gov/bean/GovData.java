/*
 * Holds one organisation record that Gson parses from the organisation-info response, and carries
 * it between screens as a Parcelable. There are no setters, so Gson fills the private fields
 * directly by JSON key. writeToParcel and the Parcel constructor copy all seventeen strings in one
 * fixed order, and CREATOR lets Android rebuild an instance from a Bundle.
 */
package com.ixvatro.gov.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GovData implements Parcelable {
    private String id;
    private String name;
    private String full_name;
    private String description;
    private String status;
    private String push_status;
    private String logo;
    /**
     * Gson reads this value from the JSON key shareUrl, not wap_url; GovListActivity passes it to
     * the web fragment as the page to load.
     */
    @SerializedName("shareUrl")
    private String wap_url;
    private String banner;
    private String unread;
    private String likes;
    private String style;
    /**
     * class is a Java keyword, so the JSON key class is bound to govClass through the annotation.
     */
    @SerializedName("class")
    private String govClass;
    private String image;
    private String area_code;
    private String area_name;
    private String type;


    /**
     * Every field stays null until Gson fills it from JSON.
     */
    public GovData() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getPush_status() {
        return push_status;
    }

    public String getLogo() {
        return logo;
    }

    public String getWap_url() {
        return wap_url;
    }

    public String getBanner() {
        return banner;
    }

    public String getUnread() {
        return unread;
    }

    public String getLikes() {
        return likes;
    }

    public String getStyle() {
        return style;
    }

    public String getGovClass() {
        return govClass;
    }

    public String getImage() {
        return image;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor must read them back
        // in exactly this order; a field added or moved in only one of the two methods shifts
        // every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.full_name);
        dest.writeString(this.description);
        dest.writeString(this.status);
        dest.writeString(this.push_status);
        dest.writeString(this.logo);
        dest.writeString(this.wap_url);
        dest.writeString(this.banner);
        dest.writeString(this.unread);
        dest.writeString(this.likes);
        dest.writeString(this.style);
        dest.writeString(this.govClass);
        dest.writeString(this.image);
        dest.writeString(this.area_code);
        dest.writeString(this.area_name);
        dest.writeString(this.type);
    }

    /**
     * Reads the strings back in the same order that writeToParcel wrote them.
     */
    protected GovData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.full_name = in.readString();
        this.description = in.readString();
        this.status = in.readString();
        this.push_status = in.readString();
        this.logo = in.readString();
        this.wap_url = in.readString();
        this.banner = in.readString();
        this.unread = in.readString();
        this.likes = in.readString();
        this.style = in.readString();
        this.govClass = in.readString();
        this.image = in.readString();
        this.area_code = in.readString();
        this.area_name = in.readString();
        this.type = in.readString();
    }

    /**
     * Android uses this when it unpacks the object from a Bundle, as with the data extra that
     * GovListActivity sends to /gov/info.
     */
    public static final Parcelable.Creator<GovData> CREATOR = new Parcelable.Creator<GovData>() {
        @Override
        public GovData createFromParcel(Parcel source) {
            return new GovData(source);
        }

        @Override
        public GovData[] newArray(int size) {
            return new GovData[size];
        }
    };
}
