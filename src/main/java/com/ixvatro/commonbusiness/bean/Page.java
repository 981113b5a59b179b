/*
 * Parcelable paging block that BaseResult carries and BaseGovResult.convert builds: a next key, a
 * total count and a more flag. A default Page has a null next, count 0 and more false, which
 * BaseResult.isMore treats as the end of the list.
 */
package com.ixvatro.commonbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging block of a list answer: the key of the next page, the total count and whether more pages
 * follow. A new Page is empty: no next key and no more pages.
 */
public class Page implements Parcelable {
    /**
     * Key to send for the next page (an id or a page number, always handled as a string).
     */
    private String next;
    /**
     * Total number of entries.
     */
    private int count;
    /**
     * Whether the server has more pages after this one.
     */
    private boolean more;

    public Page() {
    }

    /**
     * Reads next, count and more in exactly the order writeToParcel writes them; any non-zero byte
     * reads back as true.
     */
    protected Page(Parcel in) {
        next = in.readString();
        count = in.readInt();
        more = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(next);
        dest.writeInt(count);
        // Parcel has no boolean write on older platform levels, so the flag travels as one byte, 1
        // or 0.
        dest.writeByte(more ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this field by name to recreate Page objects and arrays.
     */
    public static final Creator<Page> CREATOR = new Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel in) {
            return new Page(in);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };

    public String getNext() {
        return next;
    }

    /**
     * The key stays a string even when it is a page number, e.g. "2" from BaseGovResult.convert.
     */
    public void setNext(String next) {
        this.next = next;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
