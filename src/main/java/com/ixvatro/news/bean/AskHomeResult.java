/*
 * Response wrapper whose JSON "item" object Gson maps into an AskHomeData.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class AskHomeResult extends BaseResult {

    @SerializedName("item")
    private AskHomeData data;

    public AskHomeData getData() {
        return data;
    }
}
