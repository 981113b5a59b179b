/*
 * Holds one live broadcast's details as Gson fills them from the detail response. The class
 * declares no setters or constructor, so callers only read the values through getters. Each field
 * without @SerializedName binds to the JSON key of the same name.
 */
package com.ixvatro.live.bean;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.commonbusiness.bean.CategoryInfo;

public class LiveDetailData {
    private String id;
    // 标题
    private String title;
    // 直播状态
    private int status;
    // 显示标题
    private String showTitle;
    // 直播描述
    private String description;
    // 直播封面图
    private String image;
    // 直播URL
    private String video;
    private String categoryId;
    // 分享URL
    private String shareUrl;
    private String shareImage;
    // 图片地址
    private String imageUrl;
    // 时间
    private String date;
    /**
     * The JSON key is the singular tag, so this annotation must stay if the field is renamed.
     */
    @SerializedName("tag")
    private String tags;
    private String playback;
    private CategoryInfo categoryInfo;
    private String liveType;

    public String getShareImage() {
        return shareImage;
    }

    /**
     * Returns a fixed label when the response carried no categoryInfo. A categoryInfo whose name
     * is null still returns null.
     */
    public String getCategoryName() {
        if (categoryInfo != null) {
            return categoryInfo.getName();
        }
        return "直播";
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }

    public String getPlayback() {
        return playback;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getTags() {
        return tags;
    }
}
