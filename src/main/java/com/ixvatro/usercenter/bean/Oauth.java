/*
 * Holds the token set and carries it in a Parcel. writeToParcel writes the two strings and then
 * the int, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.ixvatro.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Token set of a login or a token refresh; the field names are the JSON keys. Parcelable so it can
 * travel inside UserData and OauthData.
 */
public class Oauth implements Parcelable {
    private String access_token;
    private String refresh_token;
    /**
     * Lifetime of the access token as the server sends it.
     */
    private int expires_in;

    /**
     * Empty constructor, for building the object through the setters.
     */
    public Oauth() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them.
     */
    protected Oauth(Parcel in) {
        access_token = in.readString();
        refresh_token = in.readString();
        expires_in = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Oauth> CREATOR = new Creator<Oauth>() {
        @Override
        public Oauth createFromParcel(Parcel in) {
            return new Oauth(in);
        }

        @Override
        public Oauth[] newArray(int size) {
            return new Oauth[size];
        }
    };

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    @Override
    public int describeContents() {
        // 0, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position;
        // otherwise every later value is read wrongly.
        dest.writeString(access_token);
        dest.writeString(refresh_token);
        dest.writeInt(expires_in);
    }
}
