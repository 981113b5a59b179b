/*
 * Loads a live broadcast's details for the live room view. It shows a loading state while the
 * model's request runs, then passes the result or an error code back to the view.
 */
package com.ixvatro.live.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.mvp.contract.LiveRoomContract;

import javax.inject.Inject;

@ActivityScope
public class LiveRoomPresenter extends BasePresenter<LiveRoomContract.Model, LiveRoomContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public LiveRoomPresenter(LiveRoomContract.Model model, LiveRoomContract.View rootView) {
        super(model, rootView);
    }

    public void getLiveDetail(String lid) {
        mRootView.showLoading();
        mModel.getLiveDetail(lid)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LiveDetailResult>() {
                    @Override
                    public void onNext(LiveDetailResult data) {
                        // hideLoading runs on both the success and error paths to undo the
                        // showLoading above.
                        mRootView.hideLoading();
                        mRootView.onLiveDetailResult(data);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The error code is shown as its decimal text; for example, 500 becomes
                        // "500".
                        mRootView.showMessage("" + errorCode);
                    }
                });
    }


}
