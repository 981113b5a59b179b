/*
 * Declares a gov sub-channel list paged by page size, publish time and page count plus a content
 * id, delivered to the view as a GovNewsListResult.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.gov.GovNewsListResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc   政务子频道接口
 *
 * </pre>
 */

public interface GovSubNewsContract {
    interface Model extends IModel {
        Observable<GovNewsListResult> getSubNewsList(int pageSize, int publishTime, int pageCount,String content_id);
    }

    interface View extends IView {
        void onGetHomeListResult(GovNewsListResult govListNewsResult);
    }
}
