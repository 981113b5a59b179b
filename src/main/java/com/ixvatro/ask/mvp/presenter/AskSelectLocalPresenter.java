/*
 * Loads regions and their departments through four requests. Each one shows the loading indicator,
 * calls one model method, hides the indicator on success or error, and forwards the result to its
 * own view callback. getAskCity and getLocalLeader pass a fixed "10" to the model, while
 * getAskAreaLeaderResult and getLocalSecondLeader forward the caller's area id. All four return
 * AskAreaLeaderResult, so only the chosen view callback tells the results apart.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

/**
 * ================================================
 *
 * @Description: 选择省市县部门
 * ================================================
 */
@FragmentScope
public class AskSelectLocalPresenter extends BasePresenter<AskSelectLocalContract.Model, AskSelectLocalContract.View> {
    /**
     * Written after construction by AskSelectLocalPresenter_MembersInjector, so it is null inside
     * the constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskSelectLocalPresenter(AskSelectLocalContract.Model model, AskSelectLocalContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取某一地区的二级部门 传递地区id
     */
    public void getAskAreaLeaderResult(String areaId) {
        mRootView.showLoading();
        // Calls getLeaderList, a different model method from the getLocalLeader calls below,
        // passing the given area id unchanged.
        mModel.getLeaderList(areaId).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskAreaLeaderResult>() {
            @Override
            public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                mRootView.hideLoading();
                mRootView.onGetAskAreaLeaderResult(askAreaLeaderResult);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }
        });
    }

    /**
     * 获取城市列表
     */
    public void getAskCity() {
        mRootView.showLoading();
        // Calls getAreaList with the fixed argument "10", and the result goes to onGetCityResult.
        mModel.getAreaList("10").compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskAreaLeaderResult>() {
            @Override
            public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                mRootView.hideLoading();
                mRootView.onGetCityResult(askAreaLeaderResult);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }
        });
    }

    /**
     * 获取省级留言部门
     */
    public void getLocalLeader() {
        mRootView.showLoading();
        // This is the same model method that getLocalSecondLeader uses. With "10" fixed here, the
        // two methods differ only in their argument and their callback.
        mModel.getLocalLeader("10").compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskAreaLeaderResult>() {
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

    /**
     * 直辖市选择二级部门
     */
    public void getLocalSecondLeader(String areaId) {
        mRootView.showLoading();
        // For example, getLocalSecondLeader("10") makes the same model call as getLocalLeader()
        // but delivers the result to onGetLocalSecondLeader instead.
        mModel.getLocalLeader(areaId).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskAreaLeaderResult>() {
            @Override
            public void onNext(AskAreaLeaderResult askAreaLeaderResult) {
                mRootView.hideLoading();
                mRootView.onGetLocalSecondLeader(askAreaLeaderResult);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }
        });
    }
}
