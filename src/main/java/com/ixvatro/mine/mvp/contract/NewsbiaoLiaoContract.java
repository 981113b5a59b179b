/*
 * Defines the news tip-off submission: the model sends a BrokeSubmitData, and the view receives
 * the server result or an image-upload failure.
 */
package com.ixvatro.mine.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.mine.bean.BrokeSubmitData;

import io.reactivex.Observable;

public interface NewsbiaoLiaoContract {

    interface Model extends IModel {
        Observable<BaseResult> submit(BrokeSubmitData brokeSubmitData);
    }

    interface View extends IView {
        void onSubmitResult(BaseResult baseResult);

        void onSubmitImageFailed();
    }
}
