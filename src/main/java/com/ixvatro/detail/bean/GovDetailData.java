/*
 * Plain holder for one government-account article detail: identifiers, type and category, title,
 * date, description, share and external links, a cover image and two counts. Each field has a
 * getter and setter, with no logic or validation.
 */
package com.ixvatro.detail.bean;

/**
 * 地方号（政务）稿件详情实体
 */
public class GovDetailData {

    /**
     * All string fields stay null until set, so callers must handle null for any value that is
     * absent.
     */
    private String id;
    private String articleId;
    private String sysCode;
    private String type;
    private String categoryId;
    private String title;         //文章标题
    /**
     * The date is kept as the string received; nothing here parses or checks its format.
     */
    private String date;
    private String description;   //文章描述
    private String shareUrl;      //文章分享Url
    private String link;          //外链地址
    private String cover;         //文章缩略图
    /**
     * The counts are ints, so a value that was never set reads as 0 rather than as absent.
     */
    private int commentCount;     //评论数
    private int likesCount;       //点赞数

    public GovDetailData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }
}
