/*
 * Declares a paged video list fetched by cache type, category and current page; the view callback
 * receives the result together with a loadMore flag.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

public interface VideoListContract {
    interface  Model extends IModel {
        Observable<NewsResult> getVideoList(int cacheType,String category,String currentPage);
    }

    interface View extends IView {
        void onResult(NewsResult result,boolean loadMore);
    }
}
