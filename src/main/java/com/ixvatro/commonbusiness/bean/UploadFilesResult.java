/*
 * Reads a list of UploadFileData from the JSON key "item". The list is null when the key is
 * absent.
 */
package com.ixvatro.commonbusiness.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UploadFilesResult extends BaseResult {

    @SerializedName("item")
    private ArrayList<UploadFileData> data;

    public ArrayList<UploadFileData> getData() {
        return data;
    }
}
