/*
 * Declares a channel video page whose model pages a video list by token and can also search by
 * keyword; the view has separate callbacks for a first result and for more results.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  频道视频页
 *
 * </pre>
 */

public interface MainVideoContract {
    interface Model extends IModel {
        Observable<NewsResult> getMainVideoList(int cacheType, String pageToken,String size);
        Observable<NewsResult> getSearch(String channelId, String searchType, String currentPage, String keyword);
    }

    interface View extends IView {
        void onResult(NewsResult result);
        void onMoreResult(NewsResult result);
    }
}
