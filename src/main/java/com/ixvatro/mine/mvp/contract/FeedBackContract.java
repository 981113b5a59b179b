/*
 * Defines the feedback screen's model and view: the model submits the content and phone, and the
 * view receives the BaseResult.
 */
package com.ixvatro.mine.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface FeedBackContract {
    interface Model extends IModel {
        Observable<BaseResult> submit(String content, String phone);
    }

    interface View extends IView {
        void onSubmitResult(BaseResult baseResult);
    }
}
