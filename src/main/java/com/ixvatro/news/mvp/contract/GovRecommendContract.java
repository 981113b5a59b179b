/*
 * Declares a gov recommendation list with two model fetches, one keyed by a time string and one
 * carrying a refresh flag; both results reach the view through one callback.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.gov.GovNewsListResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc   政务推荐接口类
 *
 * </pre>
 */

public interface GovRecommendContract {
    interface Model extends IModel {
        // 下翻加载
        Observable<GovNewsListResult> getReCommendListNews(String cityCode, String userId,String time, int pageSize);
        // 返回上一页刷新
        Observable<GovNewsListResult> getNewRecommendList(String cityCode, String userId,int pageSize, boolean isRefresh);

    }

    interface View extends IView {

        void onReCommendListNewsResult(GovNewsListResult govListNewsResult);
    }


}
