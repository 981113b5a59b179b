/*
 * Wraps the detail endpoint's response, adding to BaseResult's fields the single LiveDetailData
 * read from the JSON key item.
 */
package com.ixvatro.live.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class LiveDetailResult extends BaseResult {
    @SerializedName(value = "item")
    private LiveDetailData data;

    public LiveDetailData getData() {
        return data;
    }
}
