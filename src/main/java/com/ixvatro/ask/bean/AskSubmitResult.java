/*
 * Extends BaseResult with one AskSubmitCode that Gson reads from the JSON key "item".
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

public class AskSubmitResult extends BaseResult {
    @SerializedName("item")
    private AskSubmitCode data;

    public AskSubmitCode getData() {
        return data;
    }
}
