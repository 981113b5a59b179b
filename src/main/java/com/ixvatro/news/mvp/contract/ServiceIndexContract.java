/*
 * Declares a service index model that fetches a NewsResult by an int type and delivers it to the
 * view through onResult.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

public interface ServiceIndexContract {

    interface Model extends IModel {
        Observable<NewsResult> getData(int type);
    }
    interface View extends IView {
        void onResult(NewsResult result);
    }

}
