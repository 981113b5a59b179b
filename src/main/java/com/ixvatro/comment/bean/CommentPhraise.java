/*
 * Record persisted through LitePal: extending DataSupport makes commentId, flag, articleId and num
 * columns of a local table, and each instance is saved or queried through the inherited
 * DataSupport methods. The class only stores and returns values, without checking them.
 */
package com.ixvatro.comment.bean;

import org.litepal.crud.DataSupport;

public class CommentPhraise extends DataSupport {
    private String commentId;
    private String flag;
    private String articleId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getFlag() {
        return flag;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    private int num;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
