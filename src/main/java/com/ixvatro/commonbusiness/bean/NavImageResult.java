/*
 * Maps the JSON key "item" onto a NavImageData, alongside the fields inherited from BaseResult.
 */
package com.ixvatro.commonbusiness.bean;

import com.google.gson.annotations.SerializedName;

public class NavImageResult extends BaseResult {

    @SerializedName("item")
    private NavImageData data;

    public NavImageData getData() {
        return data;
    }

    public void setData(NavImageData data) {
        this.data = data;
    }
}
