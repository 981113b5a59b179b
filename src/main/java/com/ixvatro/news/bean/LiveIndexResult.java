/*
 * Wraps the LiveIndexData mapped from the response's item object.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class LiveIndexResult extends BaseResult {

    @SerializedName("item")
    private LiveIndexData data;

    public LiveIndexData getData() {
        return data;
    }
}
