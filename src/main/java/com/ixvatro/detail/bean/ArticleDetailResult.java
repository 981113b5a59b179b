/*
 * Response wrapper that adds a single ArticleDetailData payload to BaseResult; the field stays
 * null when Gson finds no matching key in the response.
 */
package com.ixvatro.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 稿件详情返回实体
 */
public class ArticleDetailResult extends BaseResult {

    /**
     * The object is read from the "item" key of the response, not "data".
     */
    @SerializedName("item")
    private ArticleDetailData data;

    public ArticleDetailResult() {
    }

    public ArticleDetailData getData() {
        return data;
    }

    public void setData(ArticleDetailData data) {
        this.data = data;
    }
}
