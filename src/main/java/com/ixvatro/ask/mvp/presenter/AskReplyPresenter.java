/*
 * Runs three independent requests for the reply screen: a filtered, paged reply list and two
 * option lists, for categories and for domains. Each request is bound to the view lifecycle and
 * reports its data through its own view callback. Only the reply list hides the loading indicator
 * on completion. The two option requests report failure only through showMessage and never touch
 * the indicator.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.mvp.contract.AskReplyContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

/**
 * ================================================
 *
 * @Description: 回复内容presenetr
 * ================================================
 */
@ActivityScope
public class AskReplyPresenter extends BasePresenter<AskReplyContract.Model, AskReplyContract.View> {
    /**
     * Assigned by member injection after construction, through AskReplyPresenter_MembersInjector,
     * so it is null while the constructor runs.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskReplyPresenter(AskReplyContract.Model model, AskReplyContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 根据筛选条件获取列表
     *
     * @param parentDepartment 部门
     * @param domain           问题
     * @param category         分类
     * @param schoolRunNature  性质
     * @param pageToken        页码
     */
    public void getReplyList(String parentDepartment, String domain, String category,
                             String schoolRunNature, String keyword, String pageToken) {
        // The six arguments reach the model in the order they are received, followed by a fixed
        // "20". Both outcomes hide the loading indicator before doing anything else.
        mModel.getAskReplyList(parentDepartment, domain, category, schoolRunNature, keyword, pageToken, "20").compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskReplyResult>() {
            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("");
            }

            @Override
            public void onNext(AskReplyResult askReplyResult) {
                mRootView.hideLoading();
                // A null or empty token, or "1", means the first page and goes to
                // onGetAskReplyList. A token such as "3" goes to onGetMoreAskReplyList.
                if (TextUtils.isEmpty(pageToken) || "1".equals(pageToken)) {
                    mRootView.onGetAskReplyList(askReplyResult);
                } else {
                    mRootView.onGetMoreAskReplyList(askReplyResult);
                }
            }
        });
    }

    /**
     * 分类接口
     */
    public void getFiledList() {
        // Neither callback touches the loading indicator. On success the categories go to
        // onGetFieldResult; on failure the only action is showMessage.
        mModel.getAskField().compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskFieldResult>() {
            @Override
            public void onError(int errorCode) {
                mRootView.showMessage("");
            }

            @Override
            public void onNext(AskFieldResult askFieldResult) {
                mRootView.onGetFieldResult(askFieldResult);
            }
        });
    }

    /**
     * 领域接口
     */
    public void getDomainList() {
        // Same shape as getFiledList, but the result goes to onGetDomainResult.
        mModel.getAskDomain().compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskDomainResult>() {
            @Override
            public void onError(int errorCode) {
                mRootView.showMessage("");
            }

            @Override
            public void onNext(AskDomainResult askDomainResult) {
                mRootView.onGetDomainResult(askDomainResult);
            }
        });
    }
}
