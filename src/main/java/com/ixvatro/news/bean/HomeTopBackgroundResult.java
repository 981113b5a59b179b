/*
 * Wraps the HomeTopBackgroundData mapped from the response's item key, and lets callers replace it
 * through setData.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class HomeTopBackgroundResult extends BaseResult {
    @SerializedName("item")
    private HomeTopBackgroundData data;

    public HomeTopBackgroundData getData() {
        return data;
    }

    public void setData(HomeTopBackgroundData data) {
        this.data = data;
    }
}
