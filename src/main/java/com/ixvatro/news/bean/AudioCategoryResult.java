/*
 * Wraps the AudioCategoryData that Gson reads from the response's item key through SerializedName.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class AudioCategoryResult extends BaseResult {

    @SerializedName("item")
    private AudioCategoryData data;

    public AudioCategoryData getData() {
        return data;
    }
}
