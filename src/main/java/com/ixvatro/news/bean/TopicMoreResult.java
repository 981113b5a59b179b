/*
 * Response wrapper whose "items" array becomes a list of NewsData articles; getData returns null
 * when the array is absent.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 更多文章
 */
public class TopicMoreResult extends BaseResult {
    @SerializedName("items")
    private List<NewsData> data;

    public List<NewsData> getData() {
        return data;
    }
}
