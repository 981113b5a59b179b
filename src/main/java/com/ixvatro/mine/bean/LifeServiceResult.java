/*
 * Response wrapper whose payload is read from the JSON key "item" into a LifeServiceData.
 */
package com.ixvatro.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class LifeServiceResult extends BaseResult {

    @SerializedName("item")
    private LifeServiceData data;

    public LifeServiceData getData() {
        return data;
    }
}
