/*
 * Declares the ask home list: the model turns a cache type and an id into one NewsResult stream,
 * and the view receives that result whole through a single callback.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  问列表页
 *
 * </pre>
 */

public interface AskListNewsContract {
    interface  Model extends IModel {
        Observable<NewsResult> getAskHomeList(int cacheType,String id);
    }

    interface View extends IView {

        void onGetAskHomeListResult(NewsResult newsResult);
    }
}
