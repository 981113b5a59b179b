/*
 * Holds one set of image and colour settings for a screen slot, filled from JSON by Gson and moved
 * between components as a Parcelable. The Nav fields hold paired check/uncheck URLs plus two
 * colours and a background, and imgUrl serves the other slots. mViewType records which slot the
 * object belongs to, using one of the string constants. writeToParcel and the Parcel constructor
 * move all seventeen fields in one fixed order, and CREATOR rebuilds objects through that
 * constructor.
 */
package com.ixvatro.commonbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NavImage implements Parcelable {

    /**
     * These are the slot tags stored in mViewType. Each NavImageData setter assigns one of them to
     * the NavImage it receives, so a consumer can tell which slot an instance came from.
     */
    public static final String CLIENT_NAV = "CLIENT_NAV";
    public static final String INDEX_LOGO = "INDEX_LOGO";
    public static final String INDEX_TOP = "INDEX_TOP";
    public static final String LOADING_IMGS = "LOADING_IMGS";
    public static final String LOADING_IMGS_BOTTOM = "LOADING_IMGS_BOTTOM";
    public static final String MINE_TOP = "MINE_TOP";
    public static final String WECHAT = "WECHAT";

    //Nav
    @SerializedName("id")
    private int itemId;
    private String indexCheckUrl;
    private String indexUncheckUrl;
    private String videoCheck;
    private String videoUncheck;
    private String jghCheckUrl;
    private String jghUncheckUrl;
    private String myCheck;
    private String myUncheck;
    private String paperCheck;
    private String paperUncheck;
    /**
     * Colours are kept as strings exactly as received, and nothing in this class parses them.
     */
    private String checkColor;
    private String uncheckColor;
    private String backGroundUrl;
    private int type;
    /**
     * This is the slot tag, one of the constants above, normally set by NavImageData. It is
     * parcelled like the other fields, so the tag survives a trip through an Intent or Bundle.
     */
    private String mViewType;
    public void setmViewType(String s) {
        mViewType = s;
    }

    //Other
    private String imgUrl;

    /**
     * Returns the value Gson read from the JSON key "id", because the annotation renames the
     * field.
     */
    public int getItemId() {
        return itemId;
    }

    public String getIndexCheckUrl() {
        return indexCheckUrl;
    }

    public String getIndexUncheckUrl() {
        return indexUncheckUrl;
    }

    public String getVideoCheck() {
        return videoCheck;
    }

    public String getVideoUncheck() {
        return videoUncheck;
    }

    public String getJghCheckUrl() {
        return jghCheckUrl;
    }

    public String getJghUncheckUrl() {
        return jghUncheckUrl;
    }

    public String getMyCheck() {
        return myCheck;
    }

    public String getMyUncheck() {
        return myUncheck;
    }

    public String getPaperCheck() {
        return paperCheck;
    }

    public String getPaperUncheck() {
        return paperUncheck;
    }

    public String getCheckColor() {
        return checkColor;
    }

    public String getUncheckColor() {
        return uncheckColor;
    }

    public String getBackGroundUrl() {
        return backGroundUrl;
    }

    public int getType() {
        return type;
    }

    public String getmViewType() {
        return mViewType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: ints for itemId and type at the first and fifteenth
     * positions, strings everywhere else. The Parcel constructor must read the same sequence, so a
     * new field has to be added at the same spot in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemId);
        dest.writeString(this.indexCheckUrl);
        dest.writeString(this.indexUncheckUrl);
        dest.writeString(this.videoCheck);
        dest.writeString(this.videoUncheck);
        dest.writeString(this.jghCheckUrl);
        dest.writeString(this.jghUncheckUrl);
        dest.writeString(this.myCheck);
        dest.writeString(this.myUncheck);
        dest.writeString(this.paperCheck);
        dest.writeString(this.paperUncheck);
        dest.writeString(this.checkColor);
        dest.writeString(this.uncheckColor);
        dest.writeString(this.backGroundUrl);
        dest.writeInt(this.type);
        dest.writeString(this.mViewType);
        dest.writeString(this.imgUrl);
    }

    /**
     * Gson and callers use this no-arg form, and every field starts as null or 0.
     */
    public NavImage() {
    }

    protected NavImage(Parcel in) {
        this.itemId = in.readInt();
        this.indexCheckUrl = in.readString();
        this.indexUncheckUrl = in.readString();
        this.videoCheck = in.readString();
        this.videoUncheck = in.readString();
        this.jghCheckUrl = in.readString();
        this.jghUncheckUrl = in.readString();
        this.myCheck = in.readString();
        this.myUncheck = in.readString();
        this.paperCheck = in.readString();
        this.paperUncheck = in.readString();
        this.checkColor = in.readString();
        this.uncheckColor = in.readString();
        this.backGroundUrl = in.readString();
        this.type = in.readInt();
        this.mViewType = in.readString();
        this.imgUrl = in.readString();
    }

    public static final Creator<NavImage> CREATOR = new Creator<NavImage>() {
        @Override
        public NavImage createFromParcel(Parcel source) {
            return new NavImage(source);
        }

        @Override
        public NavImage[] newArray(int size) {
            return new NavImage[size];
        }
    };
}
