/*
 * Holds the settings for a floating button and its target: show flag, type, colour, image, the
 * article or category it opens, redirect links, and status fields. Every value is read-only and a
 * string, except delFlag and the child-category flag. Two getters fall back to another field when
 * their own is empty.
 */
package com.ixvatro.news.bean;

import android.text.TextUtils;

/**
 * 悬浮按钮静态参数
 */

public class FloatingData {

    private String id;
    private String isShow;  //是否展示悬浮按钮
    private String type;  //悬浮按钮类型
    private String backColor;  //背景颜色

    private String articleType;  //文章类型
    private String articleId;   //跳转详情的文章id
    private String imgUrl;      //悬浮按钮固定显示的图片路径
    private String categoryId;     //栏目id

    private String categoryName;
    /**
     * False when the payload omits it.
     */
    private boolean isHaveCategoryChild;  //是否有子栏目
    private String clientMenuId;     //客户端植入位置
    private String redirectUrl;      //跳转url
    private String categoryHref;     //悬浮视图 浮层需要显示的全路径url

    private String realCategoryId;   //真实跳转栏目id
    private String sysCode;
    private String name;
    private int delFlag;

    private String articleTitle;
    private String showTime;
    private String showType;

    private String status;
    private String activityId;

    public String getBackColor() {
        return backColor;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        // Falls back to name when categoryName is null or empty, so categoryName "" and name
        // "News" yields "News"; if both are empty, name comes back as it is, possibly null.
        return TextUtils.isEmpty(categoryName) ? name : categoryName;
    }

    public boolean isHaveCategoryChild() {
        return isHaveCategoryChild;
    }

    public String getClientMenuId() {
        return clientMenuId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getCategoryHref() {
        return categoryHref;
    }

    public String getRealCategoryId() {
        // Uses realCategoryId when it has text, otherwise categoryId; TextUtils.isEmpty treats
        // null and "" alike, so both fall back.
        return TextUtils.isEmpty(realCategoryId) ? categoryId : realCategoryId;
    }

    public String getName() {
        return name;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getShowType() {
        return showType;
    }

    public String getStatus() {
        return status;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getActivityId() {
        return activityId;
    }
}
