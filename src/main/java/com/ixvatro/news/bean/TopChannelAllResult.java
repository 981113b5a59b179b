/*
 * Response wrapper whose "item" object is parsed into a TopChannelAll; getData returns null when
 * the response has no item.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 顶部频道接口
 */
public class TopChannelAllResult extends BaseResult {
    @SerializedName("item")
    private TopChannelAll data = null;

    public TopChannelAll getData() {
        return data;
    }
}
