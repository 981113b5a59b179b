/*
 * Response wrapper for one channel: the "item" object becomes a single TopChannelData, or stays
 * null when absent.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class TopchannelInfoResult extends BaseResult {

    @SerializedName("item")
    private TopChannelData data = null;

    public TopChannelData getData() {
        return data;
    }
}
