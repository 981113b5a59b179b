/*
 * Extends BaseResult with the list of AskField entries that Gson reads from the JSON key "item";
 * getData returns null when that key is absent.
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class AskFieldResult extends BaseResult {
    @SerializedName("item")
    private ArrayList<AskField> data;

    public ArrayList<AskField> getData() {
        return data;
    }
}
