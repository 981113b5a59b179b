/*
 * Response wrapper whose JSON item object is parsed into a GovData, next to BaseResult's fields.
 */
package com.ixvatro.gov.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class GovInfoResult extends BaseResult {
    @SerializedName("item")
    private GovData data;

    public GovData getData() {
        return data;
    }
}
