/*
 * Extends BaseResult with the list of AskProgressData entries that Gson reads from the JSON key
 * "item"; getData returns null when the key is absent.
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskProgressResult extends BaseResult {
    @SerializedName("item")
    private ArrayList<AskProgressData> data;

    public ArrayList<AskProgressData> getData() {
        return data;
    }
}
