/*
 * Wraps the list of FloatingData that Gson fills from the response's item array; it is null if the
 * key is missing.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class FloatingListResult extends BaseResult {

    @SerializedName("item")
    private ArrayList<FloatingData> data;

    public ArrayList<FloatingData> getData() {
        return data;
    }
}
