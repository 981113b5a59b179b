/*
 * Carries one entry's id, names, label, logo, introduction, type, share link and like state, and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must stay in step: both handle the eight strings first, in the same order, then the like flag,
 * then the count. CREATOR rebuilds instances by calling that constructor.
 */
package com.ixvatro.commonbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GovInfo implements Parcelable {
    private String id;
    private String name;
    private String fullName;
    private String label;
    private String logo;
    private String introduction;
    private String type;
    private String shareUrl;
    private boolean likeOrNot;
    private int likes;

    /**
     * Reached only through CREATOR. It reads fields in exactly the order writeToParcel wrote them,
     * so a new field must be appended at the same position in both methods or every later read
     * shifts.
     */
    protected GovInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        fullName = in.readString();
        label = in.readString();
        logo = in.readString();
        introduction = in.readString();
        type = in.readString();
        shareUrl = in.readString();
        // The flag travels as a single byte, and any non-zero byte reads back as true.
        likeOrNot = in.readByte() != 0;
        likes = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(fullName);
        dest.writeString(label);
        dest.writeString(logo);
        dest.writeString(introduction);
        dest.writeString(type);
        dest.writeString(shareUrl);
        dest.writeByte(likeOrNot ? (byte) 1 : (byte) 0);
        dest.writeInt(likes);
    }

    /**
     * No file descriptors are written, so the content mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLikes() {
        return likes;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getType() {
        return type;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLabel() {
        return label;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isLikeOrNot() {
        return likeOrNot;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLikeOrNot(boolean likeOrNot) {
        this.likeOrNot = likeOrNot;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * The Parcel framework uses this to rebuild a GovInfo and to size arrays of them.
     */
    public static final Creator<GovInfo> CREATOR = new Creator<GovInfo>() {
        @Override
        public GovInfo createFromParcel(Parcel source) {
            return new GovInfo(source);
        }

        @Override
        public GovInfo[] newArray(int size) {
            return new GovInfo[size];
        }
    };
}
