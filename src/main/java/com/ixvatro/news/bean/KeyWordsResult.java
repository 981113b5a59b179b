/*
 * Wraps the KeyWord list that Gson maps from the response's item array.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class KeyWordsResult extends BaseResult {

    @SerializedName("item")
    private ArrayList<KeyWord> data;

    public ArrayList<KeyWord> getData() {
        return data;
    }
}
