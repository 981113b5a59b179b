/*
 * Gson response wrapper that maps the JSON items array onto the comment list returned by getData.
 */
package com.ixvatro.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

public class DetailCommentResult extends BaseResult {

    @SerializedName("items")
    private List<DetailCommentData> data;

    public List<DetailCommentData> getData() {
        return data;
    }
}
