/*
 * Maps the JSON key "item" onto a WeatherData, alongside the fields inherited from BaseResult.
 */
package com.ixvatro.commonbusiness.bean;

import com.google.gson.annotations.SerializedName;

public class WeatherResult extends BaseResult {

    @SerializedName("item")
    private WeatherData data;

    public WeatherData getData() {
        return data;
    }
}
