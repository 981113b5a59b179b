/*
 * Extends BaseResult with one AskMsgCountData object that Gson reads from the JSON key "item".
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class AskMsgCountResult extends BaseResult {
    @SerializedName("item")
    private AskMsgCountData data;

    public AskMsgCountData getData() {
        return data;
    }
}
