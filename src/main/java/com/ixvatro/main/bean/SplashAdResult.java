/*
 * Response wrapper for the splash ad request; Gson fills data from the JSON key "item", alongside
 * the fields inherited from BaseResult.
 */
package com.ixvatro.main.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class SplashAdResult extends BaseResult {

    @SerializedName(value = "item")
    private SplashAdData data;

    public SplashAdData getData() {
        return data;
    }

    public void setData(SplashAdData data) {
        this.data = data;
    }

}
