/*
 * Response wrapper whose "items" array is parsed into a list of TopChannelData; getData returns
 * null when the array is absent.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 频道信息
 */
public class TopChannelResult extends BaseResult {

    @SerializedName("items")
    private List<TopChannelData> data = null;

    public List<TopChannelData> getData() {
        return data;
    }
}
