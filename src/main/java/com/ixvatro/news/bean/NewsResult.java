/*
 * Wraps the NewsGroup that Gson reads from the JSON key item, alongside whatever BaseResult
 * declares, and makes the result Parcelable.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 描述：新闻列表实体类
 */
public class NewsResult extends BaseResult implements Parcelable {

    @SerializedName("item")
    private NewsGroup data;

    public NewsGroup getData() {
        return data;
    }

    public void setData(NewsGroup data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    public NewsResult() {
    }


    protected NewsResult(Parcel in) {
        data = in.readParcelable(NewsGroup.class.getClassLoader());
    }

    public static final Creator<NewsResult> CREATOR = new Creator<NewsResult>() {
        @Override
        public NewsResult createFromParcel(Parcel in) {
            return new NewsResult(in);
        }

        @Override
        public NewsResult[] newArray(int size) {
            return new NewsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
