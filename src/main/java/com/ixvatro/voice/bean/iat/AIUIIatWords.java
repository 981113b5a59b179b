/*
 * Parcelable group of an int bg and a list of AIUIIatWord entries, nested inside AIUIIatResult,
 * whose parcel code reads and writes it through this class's CREATOR.
 */
package com.ixvatro.voice.bean.iat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AIUIIatWords implements Parcelable {
    private int bg;
    private ArrayList<AIUIIatWord> cw;

    protected AIUIIatWords(Parcel in) {
        bg = in.readInt();
        // Uses AIUIIatWord.CREATOR to rebuild each element, and must come after bg because
        // writeToParcel writes bg before the list.
        cw = in.createTypedArrayList(AIUIIatWord.CREATOR);
    }

    public static final Creator<AIUIIatWords> CREATOR = new Creator<AIUIIatWords>() {
        @Override
        public AIUIIatWords createFromParcel(Parcel in) {
            return new AIUIIatWords(in);
        }

        @Override
        public AIUIIatWords[] newArray(int size) {
            return new AIUIIatWords[size];
        }
    };

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public ArrayList<AIUIIatWord> getCw() {
        return cw;
    }

    public void setCw(ArrayList<AIUIIatWord> cw) {
        this.cw = cw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bg);
        dest.writeTypedList(cw);
    }
}
