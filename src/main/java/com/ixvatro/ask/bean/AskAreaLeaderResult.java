/*
 * Extends BaseResult with a list of AskAreaLeader entries that Gson reads from the JSON key
 * "item", and setData lets callers replace that list after parsing.
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskAreaLeaderResult extends BaseResult {
    @SerializedName("item")
    private ArrayList<AskAreaLeader> data;

    public ArrayList<AskAreaLeader> getData() {
        return data;
    }

    public void setData(ArrayList<AskAreaLeader> data) {
        this.data = data;
    }
}
