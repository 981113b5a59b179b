/*
 * Declares a local recommendation fetch that sends a ReCommendRequestBody along with an id, page
 * count, an isUp string and a news template, and returns a NewsResult to one view callback.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc   本地推荐
 *
 * </pre>
 */

public interface ReCommendContract {
    interface Model extends IModel {
             Observable<NewsResult> getReCommendNews(String id,ReCommendRequestBody body,int pageCount,String isUp,String newsTemplate);

    }

    interface View extends IView {
        void onReCommendNewsResult(NewsResult result);
    }


}
