/*
 * Plain holder for one topic block, filled through its setters; all four fields start null and the
 * getters return them as stored.
 */
package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.Page;

import java.util.ArrayList;

/**
 * 专题的一个板块：id、标题、文章列表和分页
 */
public class TopicDetailBlockData {
    private String id;
    private String title;
    /**
     * Shared by reference: getArticles and setArticles pass the same list object, so edits made
     * through either show in this block.
     */
    private ArrayList<NewsData> articles;
    private Page page;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<NewsData> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<NewsData> articles) {
        this.articles = articles;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
