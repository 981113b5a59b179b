/*
 * Parcelable holder of one result with the fields sn, ls, bg and ed plus a list of AIUIIatWords,
 * each carrying its own list of AIUIIatWord entries. Android rebuilds it through CREATOR, which
 * calls the Parcel constructor, and flattens it in writeToParcel; the nested lists travel through
 * each inner class's CREATOR.
 */
package com.ixvatro.voice.bean.iat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AIUIIatResult implements Parcelable {
    private int sn;
    private boolean ls;
    private int bg;
    private int ed;
    private ArrayList<AIUIIatWords> ws;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: sn, ls as one byte, bg, ed,
     * then the typed list. Changing one side without the other shifts every later value.
     */
    protected AIUIIatResult(Parcel in) {
        sn = in.readInt();
        ls = in.readByte() != 0;
        bg = in.readInt();
        ed = in.readInt();
        ws = in.createTypedArrayList(AIUIIatWords.CREATOR);
    }

    public static final Creator<AIUIIatResult> CREATOR = new Creator<AIUIIatResult>() {
        @Override
        public AIUIIatResult createFromParcel(Parcel in) {
            return new AIUIIatResult(in);
        }

        @Override
        public AIUIIatResult[] newArray(int size) {
            return new AIUIIatResult[size];
        }
    };

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getEd() {
        return ed;
    }

    public void setEd(int ed) {
        this.ed = ed;
    }

    public ArrayList<AIUIIatWords> getWs() {
        return ws;
    }

    public void setWs(ArrayList<AIUIIatWords> ws) {
        this.ws = ws;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sn);
        dest.writeByte((byte) (ls ? 1 : 0));
        dest.writeInt(bg);
        dest.writeInt(ed);
        // A null ws is written as a count of -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        dest.writeTypedList(ws);
    }
}
