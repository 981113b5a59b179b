/*
 * Pairs a single nickname-update request, returned as an Observable of BaseResult, with the one
 * View callback that takes a BaseResult.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface ChangeNickNameContract {
    interface View extends IView {

        void onChangeNickNameResult(BaseResult baseResult);

    }

    interface Model extends IModel {
        Observable<BaseResult> getUpdateNickNameObservable(String nickName);

    }
}
