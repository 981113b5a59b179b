/*
 * Pairs one avatar-change request, an Observable of BaseResult built from an image string, with
 * the single View callback that accepts a BaseResult.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface EditUserInfoContract {
    interface View extends IView {

        void onChanngeAvatarResult(BaseResult baseResult);

    }

    interface Model extends IModel {
        Observable<BaseResult> getChangeAvatarObservable(String imageUrl);

    }
}
