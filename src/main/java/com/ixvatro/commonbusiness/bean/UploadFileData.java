/*
 * Describes one uploaded file as read by Gson, which maps the JSON keys fileUrl, original and type
 * onto these fields. mediaInfoId has no annotation, so it binds to a key with its own name.
 */
package com.ixvatro.commonbusiness.bean;

import com.google.gson.annotations.SerializedName;

public class UploadFileData {

    // 自定义数据
    private String mediaInfoId;

    @SerializedName("fileUrl")
    private String file_urls;

    @SerializedName("original")
    private String fileName;

    @SerializedName("type")
    private String fileType;

    public String getMediaInfoId() {
        return mediaInfoId;
    }

    public String getFile_url() {
        return file_urls;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }
}
