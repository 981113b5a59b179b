/*
 * Response wrapper whose "item" object is parsed into a TopicDetailData; getData returns null when
 * the response has no item.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 专题详情
 */
public class TopicDetailResult extends BaseResult {
    @SerializedName("item")
    private TopicDetailData data = null;

    public TopicDetailData getData() {
        return data;
    }
}
