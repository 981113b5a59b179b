/*
 * Splash ad record that Gson fills inside SplashAdResult and that can be passed along either as a
 * Parcelable or through Java serialization. The link-type and media-type constants list values
 * that linkType and type can hold. The Parcel constructor mirrors writeToParcel field for field,
 * twelve strings in the same order.
 */
package com.ixvatro.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SplashAdData implements Parcelable, Serializable {
    /**
     * A fixed serialization id keeps previously serialized objects readable as long as later class
     * changes stay compatible.
     */
    private static final long serialVersionUID = 5805705922804839800L;
    /**
     * Possible values for linkType, stored as strings like the field itself.
     */
    public static final String LINK_TYPE_NOTHING = "0";
    public static final String LINK_TYPE_NEWS = "1";
    public static final String LINK_TYPE_OUTTER_WEB = "2";
    public static final String LINK_TYPE_INNER_WEB = "3";

    /**
     * Values for the type field, choosing between an image ad and a video ad.
     */
    public static String TYPE_IMAGE = "image";
    public static String TYPE_VIDEO = "video";

    /**
     * Every field defaults to an empty string, so a freshly built object returns non-null values
     * until something sets a field to null.
     */
    private String id = "";
    private String articleId = "";
    private String articleType = "";
    private String sysCode = "";

    private String linkValue = "";
    private String linkType = "";

    private String type = "";
    private String name = "";
    private String showtimes = "";

    private String imgUrl = "";
    private String videoUrl = "";
    /**
     * videoCachePath has no accessor here, yet it is still written to and read from parcels and
     * included in serialization.
     */
    private String videoCachePath = "";

    public SplashAdData() {
    }


    /**
     * All twelve fields are strings, read in exactly the order writeToParcel writes them.
     */
    protected SplashAdData(Parcel in) {
        id = in.readString();
        articleId = in.readString();
        articleType = in.readString();
        sysCode = in.readString();
        linkValue = in.readString();
        linkType = in.readString();
        type = in.readString();
        name = in.readString();
        showtimes = in.readString();
        imgUrl = in.readString();
        videoUrl = in.readString();
        videoCachePath = in.readString();
    }

    public static final Creator<SplashAdData> CREATOR = new Creator<SplashAdData>() {
        @Override
        public SplashAdData createFromParcel(Parcel in) {
            return new SplashAdData(in);
        }

        @Override
        public SplashAdData[] newArray(int size) {
            return new SplashAdData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowtimes() {
        return showtimes;
    }

    public void setShowtimes(String showtimes) {
        this.showtimes = showtimes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the imgUrl field; the getter name differs from the field name.
     */
    public String getImageUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(articleId);
        dest.writeString(articleType);
        dest.writeString(sysCode);
        dest.writeString(linkValue);
        dest.writeString(linkType);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(showtimes);
        dest.writeString(imgUrl);
        dest.writeString(videoUrl);
        dest.writeString(videoCachePath);
    }
}
