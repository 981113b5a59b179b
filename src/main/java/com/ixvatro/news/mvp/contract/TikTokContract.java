package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * Short-video feed paged by a page token, with the page size passed as a string.
 */
public interface TikTokContract {
    interface Model extends IModel {
        Observable<NewsResult> getMainVideoList(int cacheType, String pageToken,String size);
    }

    /**
     * Every load arrives through the "more" callback, including the first one.
     */
    interface View extends IView {
        void onMoreResult(NewsResult result);
    }
}
