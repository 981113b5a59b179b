/*
 * Response wrapper that maps the JSON key "item" to VersionData; unlike the sibling wrappers, it
 * also lets callers replace the payload.
 */
package com.ixvatro.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class VersionResult extends BaseResult {
    @SerializedName("item")
    private VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }

}
