/*
 * Drives the province selection page. getLocalLeader shows the loading indicator, calls the
 * model's no-argument getLocalLeader, and hands the result to onGetLocalLeader. Both the success
 * path and the error path hide the indicator, and the request is bound to the view lifecycle.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

/**
 * ================================================
 *
 * @Description: 选择省页面
 * ================================================
 */
@FragmentScope
public class AskSelecProvincePresenter extends BasePresenter<AskSelecProvinceContract.Model, AskSelecProvinceContract.View> {
    /**
     * Injected after construction by AskSelecProvincePresenter_MembersInjector, so it is null
     * while the constructor runs.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskSelecProvincePresenter(AskSelecProvinceContract.Model model, AskSelecProvinceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取省级留言部门
     */
    public void getLocalLeader() {
        // Shown before subscribing so the indicator covers the whole request. onNext and onError
        // each hide it again.
        mRootView.showLoading();
        mModel.getLocalLeader().compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AskAreaLeaderResult>() {
                    @Override
                    public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                        mRootView.hideLoading();
                        mRootView.onGetLocalLeader(askAreaLeaderResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }
}
