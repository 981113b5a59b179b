/*
 * Maps one favourite to a LitePal row: each non-static field becomes a column, and the inherited
 * DataSupport methods save, query and delete it. The same object goes to the server, so its field
 * names serve both the table and the request.
 */
package com.ixvatro.usercenter.bean;

import org.litepal.crud.DataSupport;

/**
 * One favourite, stored in the local LitePal table and sent to the server as is; flag 0 adds it
 * there, flag 1 removes it.
 */
public class MyCollectionItem extends DataSupport {
    /**
     * Identifies the article this favourite points to.
     */
    private String articleId;
    /**
     * Publication time of the article, in milliseconds as text.
     */
    private String articletime;
    /**
     * When the favourite was made, in milliseconds as text.
     */
    private String createtime;
    /**
     * Renaming any field renames its column in the LitePal table.
     */
    private String link;
    private String listTitle;
    private String syscode;
    private String type;
    private String tags;
    private String images;
    /**
     * Defaults to 0, so a new item counts as an add until setFlag(1) is called.
     */
    private int flag;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticletime() {
        return articletime;
    }

    public void setArticletime(String articletime) {
        this.articletime = articletime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
