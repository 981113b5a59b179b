/*
 * One page of review NewsData with its Page info; the page is exposed through getPager.
 */
package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.Page;

import java.util.ArrayList;

public class LiveReviewData {
    private Page page;
    private ArrayList<NewsData> list;

    public ArrayList<NewsData> getList() {
        return list;
    }

    public Page getPager() {
        return page;
    }
}
