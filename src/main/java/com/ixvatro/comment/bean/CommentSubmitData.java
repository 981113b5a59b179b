/*
 * Carries the fields of one comment submission: the target article and category, the comment text,
 * the sender's identity and token, an optional reply target, and optional media given as a video
 * URL, a local image path or image URLs. It is a plain mutable holder with no validation, so every
 * field stays null, or 0 for userSysType, until its setter runs.
 */
package com.ixvatro.comment.bean;

import java.util.ArrayList;

public class CommentSubmitData {
    private String articleId;
    private String categoryId;
    private String commentId;
    private String content;
    private String sysCode;

    private String userClientId;
    private String userOpenId;
    private String userToken;
    private int userSysType;
    private String userName;
    private String userIcon;
    private String replyCommentId;
    private String videoUrl;
    /**
     * imagePath and imageUrls are independent fields; setting one leaves the other untouched.
     */
    private String imagePath;
    private ArrayList<String> imageUrls;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setUserClientId(String userClientId) {
        this.userClientId = userClientId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserSysType(int userSysType) {
        this.userSysType = userSysType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserClientId() {
        return userClientId;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getUserSysType() {
        return userSysType;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getImageUrls.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }
}
