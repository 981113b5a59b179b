/*
 * Read-only carrier for one service entry that can be passed in a Parcel. writeToParcel writes
 * eight strings, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. Only getters are offered, so after construction the values change only through
 * reflection.
 */
package com.ixvatro.news.bean.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One service entry of the service square. type "0" opens redirectUrl as a link, "2" opens the
 * news tip page, "3" routes redirectUrl as a scheme; any other type opens the article given by
 * articleType, sysCode and articleId.
 */
public class ServiceItem implements Parcelable {
    private String id;
    private String name;
    private String iconUrl;
    private String type;
    private String redirectUrl;
    private String articleId;
    private String articleType;
    private String sysCode;

    /**
     * Leaves every field null; with no setters, an item made here stays empty unless it is filled
     * by reflection.
     */
    public ServiceItem() {
    }

    /**
     * Each read must match the write order in writeToParcel; a null written for a field comes back
     * null.
     */
    protected ServiceItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        iconUrl = in.readString();
        type = in.readString();
        redirectUrl = in.readString();
        articleId = in.readString();
        articleType = in.readString();
        sysCode = in.readString();
    }

    /**
     * Rebuilds items from a Parcel; newArray hands back an array of the requested size with null
     * slots.
     */
    public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
        @Override
        public ServiceItem createFromParcel(Parcel in) {
            return new ServiceItem(in);
        }

        @Override
        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * The type is a string, so compare it with equals, for example "0".equals(getType()), which
     * also copes with a null type.
     */
    public String getType() {
        return type;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getSysCode() {
        return sysCode;
    }

    /**
     * The field order here must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(type);
        dest.writeString(redirectUrl);
        dest.writeString(articleId);
        dest.writeString(articleType);
        dest.writeString(sysCode);
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }
}
