/*
 * Wraps the LeaderData list that Gson maps from the response's item array.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class LeaderResult extends BaseResult {

    @SerializedName("item")
    private ArrayList<LeaderData> data;

    public ArrayList<LeaderData> getData() {
        return data;
    }
}
