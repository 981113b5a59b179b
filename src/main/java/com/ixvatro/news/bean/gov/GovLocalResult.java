/*
 * Response for the local government article list: the base result status plus a list of category
 * and article pairs.
 */
package com.ixvatro.news.bean.gov;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.ArrayList;

public class GovLocalResult extends BaseResult {
    /**
     * The JSON key "item" fills this field, so the Java name data does not have to match the
     * server key.
     */
    @SerializedName("item")
    private ArrayList<GovLocalData> data;

    public ArrayList<GovLocalData> getData() {
        return data;
    }
}
