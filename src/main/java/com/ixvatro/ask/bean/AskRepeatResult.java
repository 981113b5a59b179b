/*
 * Extends BaseResult with one AskRepeatItem that Gson reads from the JSON key "item", and setData
 * lets callers replace it after parsing.
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class AskRepeatResult extends BaseResult {
    @SerializedName("item")
    private AskRepeatItem data;

    public AskRepeatItem getData() {
        return data;
    }

    public void setData(AskRepeatItem data) {
        this.data = data;
    }
}
