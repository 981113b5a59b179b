/*
 * Wraps a single FloatingData that Gson reads from the response's item object.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class FloatingResult extends BaseResult {

    @SerializedName("item")
    private FloatingData data;

    public FloatingData getData() {
        return data;
    }
}
