/*
 * Declares a model that fetches a TopChannelResult by an int location, with one view callback,
 * OnDataResult, for the result.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.TopChannelResult;

import io.reactivex.Observable;

public interface QuXianContract {
    interface Model extends IModel {
        Observable<TopChannelResult> getData(int location);
    }
    interface View extends IView {
        void OnDataResult(TopChannelResult result);
    }
}
