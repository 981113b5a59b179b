/*
 * Persisted reading-history record. Extending DataSupport lets LitePal save, query and delete it
 * as a table row, with its fields stored as columns.
 */
package com.ixvatro.mine.bean;

import org.litepal.crud.DataSupport;

/**
 * 阅读历史（LitePal表，按articleId唯一、按readTime排序）
 * count只在历史列表的日期表头中使用，表示当天阅读条数
 */
public class ReadData extends DataSupport {

    /**
     * The key that keeps one row per article, so saving an article already in the table has to
     * update the existing row, not insert a new one.
     */
    private String articleId;
    private String type;
    private String sysCode;
    private String title;
    private String paperName;
    private long readTime;
    /**
     * As a plain field it is saved with every row like the others, even though only the date
     * header rows give it a meaning.
     */
    private int count;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
