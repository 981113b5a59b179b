/*
 * Response wrapper that maps the JSON key "item" to PointData; getData returns null when the key
 * is missing.
 */
package com.ixvatro.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class PointsResult extends BaseResult {
    @SerializedName("item")
    private PointData data;

    public PointData getData() {
        return data;
    }
}
