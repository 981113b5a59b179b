/*
 * Carries the news list of one server response on top of the shared fields from BaseResult;
 * getData hands back the stored list itself, so edits made by callers change this result.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 快速上稿列表
 */
public class FastSowingResult extends BaseResult {

    /**
     * The server sends the list under the "item" key; null when absent.
     */
    @SerializedName("item")
    private ArrayList<NewsData> data;

    public ArrayList<NewsData> getData() {
        return data;
    }

    public void setData(ArrayList<NewsData> data) {
        this.data = data;
    }
}
