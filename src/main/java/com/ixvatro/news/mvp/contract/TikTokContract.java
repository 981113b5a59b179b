package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * Short-video feed paged by an int offset and a history flag passed as a string.
 */
public interface TikTokContract {
    interface Model extends IModel {
        Observable<NewsResult> getMainVideoList(int offset, String cityCode,String if_history);
    }

    /**
     * Every load arrives through the "more" callback, including the first one.
     */
    interface View extends IView {
        void onMoreResult(NewsResult result);
    }
}
