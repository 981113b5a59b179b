/*
 * Wraps the LocalData list that Gson maps from the response's item array.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class LocalResult extends BaseResult {

    @SerializedName("item")
    private ArrayList<LocalData> data;

    public ArrayList<LocalData> getData() {
        return data;
    }
}
