/*
 * Parcelable pair of an int sc and a String w, read back by the Parcel constructor in the same
 * order writeToParcel writes them.
 */
package com.ixvatro.voice.bean.iat;

import android.os.Parcel;
import android.os.Parcelable;

public class AIUIIatWord implements Parcelable {
    private int sc;
    private String w;

    protected AIUIIatWord(Parcel in) {
        sc = in.readInt();
        w = in.readString();
    }

    public static final Creator<AIUIIatWord> CREATOR = new Creator<AIUIIatWord>() {
        @Override
        public AIUIIatWord createFromParcel(Parcel in) {
            return new AIUIIatWord(in);
        }

        @Override
        public AIUIIatWord[] newArray(int size) {
            return new AIUIIatWord[size];
        }
    };

    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor, sc first and then w; a null w is carried through
        // and readString returns it as null.
        dest.writeInt(sc);
        dest.writeString(w);
    }
}
