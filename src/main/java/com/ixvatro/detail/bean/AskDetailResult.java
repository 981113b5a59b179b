/*
 * Response wrapper that extends BaseResult; Gson fills its question detail from the JSON key item.
 */
package com.ixvatro.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 问答详情返回实体
 */
public class AskDetailResult extends BaseResult {

    @SerializedName("item")
    private AskDetailData data;

    public AskDetailResult() {
    }

    public AskDetailData getData() {
        return data;
    }
}
