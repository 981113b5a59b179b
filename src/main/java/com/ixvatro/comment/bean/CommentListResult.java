/*
 * Wraps a list response; Gson fills data from the JSON key items, and a missing key leaves data
 * null.
 */
package com.ixvatro.comment.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class CommentListResult extends BaseResult {
    @SerializedName("items")
    private ArrayList<CommentData> data;

    public ArrayList<CommentData> getData() {
        return data;
    }
}
