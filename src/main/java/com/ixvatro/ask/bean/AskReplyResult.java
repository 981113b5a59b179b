/*
 * Extends BaseResult with the list of AskNewsData entries that Gson reads from the JSON key
 * "item"; getData returns null when the key is absent.
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskReplyResult extends BaseResult {
    @SerializedName("item")
    private ArrayList<AskNewsData> data;

    public ArrayList<AskNewsData> getData() {
        return data;
    }

}
