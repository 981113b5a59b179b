/*
 * Holds three lists of NewsData (top, head and list), plus a count, category info and a request
 * id, and carries them through a Parcel. The Parcel constructor reads head, list, categoryInfo,
 * count and requestId in the same order writeToParcel writes them. top is never written, so a
 * rebuilt group has an empty top list.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.CategoryInfo;

import java.util.ArrayList;

public class NewsGroup implements Parcelable {

    private ArrayList<NewsData> top = new ArrayList<>(), head = new ArrayList<>(), list = new ArrayList<>();
    private int count;
    private CategoryInfo categoryInfo;
    @SerializedName("request_id")
    private String requestId;

    public NewsGroup() {
    }


    /**
     * Field initializers run before this body, so top stays empty. head and list are replaced, and
     * each becomes null if null was written.
     */
    protected NewsGroup(Parcel in) {
        head = in.createTypedArrayList(NewsData.CREATOR);
        list = in.createTypedArrayList(NewsData.CREATOR);
        categoryInfo = in.readParcelable(CategoryInfo.class.getClassLoader());
        count = in.readInt();
        requestId = in.readString();
    }


    public static final Creator<NewsGroup> CREATOR = new Creator<NewsGroup>() {
        @Override
        public NewsGroup createFromParcel(Parcel in) {
            return new NewsGroup(in);
        }

        @Override
        public NewsGroup[] newArray(int size) {
            return new NewsGroup[size];
        }
    };

    public ArrayList<NewsData> getTop() {
        return top;
    }

    public ArrayList<NewsData> getHead() {
        return head;
    }

    public ArrayList<NewsData> getList() {
        return list;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setList(ArrayList<NewsData> list) {
        this.list = list;
    }

    public void setHead(ArrayList<NewsData> head) {
        this.head = head;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(head);
        dest.writeTypedList(list);
        dest.writeParcelable(categoryInfo, flags);
        dest.writeInt(count);
        dest.writeString(requestId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * count is a stored value, not computed from the lists, so it can differ from list.size().
     */
    public int getCount() {
        return count;
    }
}
