/*
 * Declares search with three model fetches that share the channel, type, page and keyword
 * parameters; the general search returns NewsResult, while the ask and gov searches return
 * SearchResult.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.SearchResult;

import io.reactivex.Observable;

public interface SearchContract {
    interface Model extends IModel {
        Observable<NewsResult> getSearch(String channelId, String searchType, String currentPage, String keyword);
        Observable<SearchResult> getSearchAsk(String channelId, String searchType, String currentPage, String keyword);
        Observable<SearchResult> getSearchGov(String channelId, String searchType, String currentPage, String keyword);

    }

    /**
     * Both view callbacks take only NewsResult, one for a first result and one for further
     * results.
     */
    interface View extends IView {
        void onSearchResult(NewsResult result);
        void onSearchMoreResult(NewsResult result);
    }
}
