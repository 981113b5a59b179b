/*
 * Reads a single UploadFileData from the JSON key "item" of an upload response.
 */
package com.ixvatro.commonbusiness.bean;

import com.google.gson.annotations.SerializedName;

public class UploadFileResult {

    @SerializedName("item")
    private UploadFileData data;

    public UploadFileData getData() {
        return data;
    }
}
