/*
 * Drives the feedback screen. submit asks the model to post the feedback, ties the stream to the
 * view's lifecycle and reports the outcome back to the view. On success the view hides loading and
 * receives the BaseResult. On failure it hides loading and shows a fixed retry message, and the
 * error code itself is not shown.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.mine.mvp.contract.FeedBackContract;

import javax.inject.Inject;

@ActivityScope
public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model, FeedBackContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View rootView) {
        super(model, rootView);
    }

    public void submit(String content,String contactInfo) {

        // RxLifecycleUtils.bindToLifecycle ties the subscription to mRootView's lifecycle, so
        // results stop flowing once that lifecycle ends.
        mModel.submit(content,contactInfo)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.hideLoading();
                        // Any BaseResult reaching onNext is passed on as is; the view interprets
                        // its content.
                        mRootView.onSubmitResult(baseResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("提交失败，请您重新提交");
                    }
                });
    }
}
