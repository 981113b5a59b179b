/*
 * Holds an id, a name and two totals kept as strings, with getters and setters, and implements
 * Parcelable so instances can be passed between Android components. toString renders all four
 * parceled values.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AskProgressData implements Parcelable {
    /**
     * Public and never written to the parcel, so an instance rebuilt from a Parcel holds 0 here.
     */
    public int hotCurrentIndex;
    private String id;
    /**
     * Totals are kept as strings, so any arithmetic needs parsing, and Integer.parseInt throws on
     * null or non-numeric text.
     */
    private String asTotal;
    private String threadsTotal;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAsTotal() {
        return asTotal;
    }

    public void setAsTotal(String asTotal) {
        this.asTotal = asTotal;
    }

    public String getThreadsTotal() {
        return threadsTotal;
    }

    public void setThreadsTotal(String threadsTotal) {
        this.threadsTotal = threadsTotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, asTotal, threadsTotal and name in that order, which the Parcel constructor
     * mirrors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.asTotal);
        dest.writeString(this.threadsTotal);
        dest.writeString(this.name);
    }

    public AskProgressData() {
    }

    protected AskProgressData(Parcel in) {
        this.id = in.readString();
        this.asTotal = in.readString();
        this.threadsTotal = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<AskProgressData> CREATOR =
            new Parcelable.Creator<AskProgressData>() {
                @Override
                public AskProgressData createFromParcel(Parcel source) {
                    return new AskProgressData(source);
                }

                @Override
                public AskProgressData[] newArray(int size) {
                    return new AskProgressData[size];
                }
            };

    /**
     * Labels asTotal as replyCount and threadsTotal as messageCount. For example, id "7", asTotal
     * "3", threadsTotal "5" and name "A" yield AskProgressData{id='7', replyCount='3',
     * messageCount='5', name='A'}.
     */
    @Override
    public String toString() {
        return "AskProgressData{" +
                "id='" + id + '\'' +
                ", replyCount='" + asTotal + '\'' +
                ", messageCount='" + threadsTotal + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
