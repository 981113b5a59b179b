/*
 * Wraps one Oauth object so it can cross Android component boundaries as a Parcelable.
 * writeToParcel nests the Oauth as a parcelable, and the Parcel constructor reads it back with
 * Oauth's class loader, so Oauth must itself be Parcelable.
 */
package com.ixvatro.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OauthData implements Parcelable {
    private Oauth oauth;

    /**
     * The class loader lets the Parcel find Oauth's CREATOR when rebuilding it; a null Oauth that
     * was written reads back as null.
     */
    protected OauthData(Parcel in) {
        oauth = in.readParcelable(Oauth.class.getClassLoader());
    }

    public static final Creator<OauthData> CREATOR = new Creator<OauthData>() {
        @Override
        public OauthData createFromParcel(Parcel in) {
            return new OauthData(in);
        }

        @Override
        public OauthData[] newArray(int size) {
            return new OauthData[size];
        }
    };

    public Oauth getOauth() {
        return oauth;
    }

    public void setOauth(Oauth oauth) {
        this.oauth = oauth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(oauth, flags);

    }
}
