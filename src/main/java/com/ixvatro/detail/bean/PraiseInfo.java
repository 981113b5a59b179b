/*
 * LitePal-backed record of one like or unlike on an article. DataSupport lets it be stored in the
 * local database, and Serializable lets it be passed around; clone copies every field into a fresh
 * instance.
 */
package com.ixvatro.detail.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 文章点赞Bean
 */

public class PraiseInfo extends DataSupport implements Serializable {
    public static final int CANCEL = 0;//取消点赞
    public static final int PRAISE = 1;//点赞

    private String articleId;
    private String openId;
    private String syscode;
    private String userSysType;
    private int isPraised;//是否为点赞  PRAISE:点赞   CANCEL:取消
    private int num;//点赞数

    private String type;//点赞来源

    @Override
    public Object clone() {
        // Builds the copy with new and the setters instead of super.clone, so the class does not
        // need Cloneable; all seven fields carry over, including the praise flag and count.
        PraiseInfo praiseInfo = null;
        try {
            praiseInfo = new PraiseInfo();
            praiseInfo.setArticleId(articleId);
            praiseInfo.setOpenId(openId);
            praiseInfo.setSyscode(syscode);
            praiseInfo.setUserSysType(userSysType);
            praiseInfo.setPraised(isPraised);
            praiseInfo.setNum(num);
            praiseInfo.setType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return praiseInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String sysCode) {
        this.syscode = sysCode;
    }

    public String getUserSysType() {
        return userSysType;
    }

    public void setUserSysType(String userSysType) {
        this.userSysType = userSysType;
    }

    /**
     * Returns the int flag as set, PRAISE or CANCEL, even though the name reads like a boolean;
     * compare it against those constants.
     */
    public int isPraised() {
        return isPraised;

    }

    /**
     * Stores the value as given; nothing limits it to PRAISE or CANCEL.
     */
    public void setPraised(int praised) {
        isPraised = praised;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }
}
