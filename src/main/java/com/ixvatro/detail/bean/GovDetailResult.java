/*
 * Gson wrapper mapping the JSON item object onto the detail record getData returns.
 */
package com.ixvatro.detail.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class GovDetailResult extends BaseResult {

    @SerializedName("item")
    private GovDetailData data;

    public GovDetailData getData() {
        return data;
    }
}
