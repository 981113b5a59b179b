/*
 * Question-and-answer detail payload filled by Gson from JSON. The JSON keys dateline and subject
 * map onto questionTime and title, and the class has getters only, so outside code cannot change
 * it.
 */
package com.ixvatro.detail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 问答详情data实体
 */

public class AskDetailData {
    private String categoryId;
    private String id;
    @SerializedName("dateline")
    private String questionTime;
    private String headImage;
    /**
     * Likewise, the JSON key subject fills title.
     */
    @SerializedName("subject")
    private String title;
    private String shareUrl;
    private String sysCode;
    private int commentsNum;
    private int zanNum;
    private String type;
    private String shareLogo;
    /**
     * replyTime and organization start as empty strings, so they stay empty rather than null when
     * the JSON leaves out those keys.
     */
    private String replyTime = "";
    private String organization = "";

    /**
     * Gson can build the object through this no-arg constructor, which lets the field initializers
     * above run first.
     */
    public AskDetailData() {
    }

    /**
     * 类目id
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * 提问时间
     */
    public String getQuestionTime() {
        return questionTime;
    }

    /**
     * 头像
     */
    public String getHeadImage() {
        return headImage;
    }

    /**
     * 分享logo
     */
    public String getShareLogo() {
        return shareLogo;
    }

    /**
     * 回复时间
     */
    public String getReplyTime() {
        return replyTime;
    }

    /**
     * 机构名
     */
    public String getOrganization() {
        return organization;
    }

    /**
     * 评论数
     */
    public int getCommentsNum() {
        return commentsNum;
    }

    /**
     * 赞数
     */
    public int getZanNum() {
        return zanNum;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 分享链接
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public String getSysCode() {
        return sysCode;
    }
}
