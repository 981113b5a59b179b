/*
 * Parses a search response whose results may arrive under either the "item" or the "items" key,
 * and exposes them through one getter.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

/**
 * 搜索结果可能在item或items字段中，getData统一返回
 */
public class SearchResult extends BaseResult {
    @SerializedName("item")
    private ArrayList<NewsData> data = null;
    @SerializedName("items")
    private ArrayList<NewsData> govData = null;

    public ArrayList<NewsData> getGovData() {
        return govData;
    }

    /**
     * Prefers the "item" list, even when it is empty; only a null "item" falls back to "items",
     * which may itself be null, so callers can still get null.
     */
    public ArrayList<NewsData> getData() {
        if (data == null) {
            return govData;
        }
        return data;
    }

    public void setData(ArrayList<NewsData> data) {
        this.data = data;
    }
}
