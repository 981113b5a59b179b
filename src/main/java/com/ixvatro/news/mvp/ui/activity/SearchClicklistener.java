/*
 * Callbacks for search screen clicks: a history keyword, a news item, and deletion by position.
 */
package com.ixvatro.news.mvp.ui.activity;

import com.ixvatro.news.bean.NewsData;

public interface SearchClicklistener {
    void onClickHistory(String keyword);
    void onClickNews(NewsData data);
    void onClickDelete(int position);
}
