/*
 * Groups the eight NavImage slots of one response together with a gray flag, and carries them
 * between components as a Parcelable. Each setter stores its NavImage and stamps it with the
 * matching slot constant, so the object itself records where it sits; poster has no setter and
 * gets no stamp. isDark turns the gray string into a boolean. writeToParcel and the Parcel
 * constructor move the eight slots and then gray in one shared order.
 */
package com.ixvatro.commonbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NavImageData implements Parcelable {

    private String gray;

    private NavImage clientNavImage;

    private NavImage indexLogo;

    private NavImage indexTop;

    private NavImage loadingImgs;

    private NavImage loadingImgsBottom;

    private NavImage mineTop;

    private NavImage weiChat;

    private NavImage poster;

    public NavImage getPoster() {
        return poster;
    }

    public NavImage getClientNavImage() {
        return clientNavImage;
    }

    public NavImage getIndexLogo() {
        return indexLogo;
    }

    public NavImage getIndexTop() {
        return indexTop;
    }

    public NavImage getLoadingImgs() {
        return loadingImgs;
    }

    public NavImage getLoadingImgsBottom() {
        return loadingImgsBottom;
    }

    public NavImage getMineTop() {
        return mineTop;
    }

    public NavImage getWeiChat() {
        return weiChat;
    }

    /**
     * Stamping happens only through these setters. Gson fills fields reflectively without calling
     * setters, so a NavImageData built straight from JSON keeps whatever mViewType its NavImages
     * were parsed with. A null argument clears the slot and skips the stamp.
     */
    public void setClientNavImage(NavImage clientNavImage) {
        this.clientNavImage = clientNavImage;
        if (null != this.clientNavImage) {
            this.clientNavImage.setmViewType(NavImage.CLIENT_NAV);
        }
    }

    public void setIndexLogo(NavImage indexLogo) {
        this.indexLogo = indexLogo;
        if (null != this.indexLogo) {
            this.indexLogo.setmViewType(NavImage.INDEX_LOGO);
        }
    }

    public void setIndexTop(NavImage indexTop) {
        this.indexTop = indexTop;
        if (null != this.indexTop) {
            this.indexTop.setmViewType(NavImage.INDEX_TOP);
        }
    }

    public void setLoadingImgs(NavImage loadingImgs) {
        this.loadingImgs = loadingImgs;
        if (null != this.loadingImgs) {
            this.loadingImgs.setmViewType(NavImage.LOADING_IMGS);
        }
    }

    public void setLoadingImgsBottom(NavImage loadingImgsBottom) {
        this.loadingImgsBottom = loadingImgsBottom;
        if (null != this.loadingImgsBottom) {
            this.loadingImgsBottom.setmViewType(NavImage.LOADING_IMGS_BOTTOM);
        }
    }

    public void setMineTop(NavImage mineTop) {
        this.mineTop = mineTop;
        if (null != this.mineTop) {
            this.mineTop.setmViewType(NavImage.MINE_TOP);
        }
    }

    public void setWeiChat(NavImage weiChat) {
        this.weiChat = weiChat;
        if (null != this.weiChat) {
            this.weiChat.setmViewType(NavImage.WECHAT);
        }
    }

    /**
     * Calling equals on the constant means a null gray returns false instead of throwing. For
     * example, gray "0" or "true" both give false, and only "1" gives true.
     */
    public boolean isDark() {
        return "1".equals(gray);
    }

    public NavImageData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each slot's class name before its fields, so a null slot is
        // written as a null marker and reads back as null. The flag 0 is passed on to NavImage,
        // which does not use it.
        dest.writeParcelable(this.clientNavImage, 0);
        dest.writeParcelable(this.indexLogo, 0);
        dest.writeParcelable(this.indexTop, 0);
        dest.writeParcelable(this.loadingImgs, 0);
        dest.writeParcelable(this.loadingImgsBottom, 0);
        dest.writeParcelable(this.mineTop, 0);
        dest.writeParcelable(this.weiChat, 0);
        dest.writeParcelable(this.poster, 0);
        // gray goes last, after all eight slots, and the reading constructor must also consume it
        // last.
        dest.writeString(this.gray);
    }

    public NavImageData(Parcel in) {
        // NavImage's class loader is passed so the framework can resolve the class named in the
        // parcel. Reads follow writeToParcel's order slot by slot.
        this.clientNavImage = in.readParcelable(NavImage.class.getClassLoader());
        this.indexLogo = in.readParcelable(NavImage.class.getClassLoader());
        this.indexTop = in.readParcelable(NavImage.class.getClassLoader());
        this.loadingImgs = in.readParcelable(NavImage.class.getClassLoader());
        this.loadingImgsBottom = in.readParcelable(NavImage.class.getClassLoader());
        this.mineTop = in.readParcelable(NavImage.class.getClassLoader());
        this.weiChat = in.readParcelable(NavImage.class.getClassLoader());
        this.poster = in.readParcelable(NavImage.class.getClassLoader());
        this.gray = in.readString();
    }

    public static final Creator<NavImageData> CREATOR = new Creator<NavImageData>() {
        @Override
        public NavImageData createFromParcel(Parcel source) {
            return new NavImageData(source);
        }

        @Override
        public NavImageData[] newArray(int size) {
            return new NavImageData[size];
        }
    };
}
