/*
 * Search keyword holding a single title string, which can pass between Android components as a
 * Parcelable. Its parcel form is that one string.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyWord implements Parcelable {

    private String title;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }

    public KeyWord() {
    }

    /**
     * Reads title in the same position writeToParcel wrote it, so a new field must be written and
     * read at matching positions.
     */
    protected KeyWord(Parcel in) {
        this.title = in.readString();
    }

    public static final Creator<KeyWord> CREATOR = new Creator<KeyWord>() {
        @Override
        public KeyWord createFromParcel(Parcel source) {
            return new KeyWord(source);
        }

        @Override
        public KeyWord[] newArray(int size) {
            return new KeyWord[size];
        }
    };
}
