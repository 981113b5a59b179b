/*
 * Carries two text ids with plain getters and setters; nothing here checks them.
 */
package com.ixvatro.usercenter.bean;

/**
 * Body of the save-help request: which user marks which news item.
 */
public class HelpBean {
    /**
     * Both ids are null until set.
     */
    private String userId;
    private String newsId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
