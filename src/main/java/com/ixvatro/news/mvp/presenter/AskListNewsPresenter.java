/*
 * Loads one page of the ask home list for a fragment. It looks up the current user's open id
 * through the router, passes both to the model, and forwards either the result or an error message
 * to the view. The subscription is bound to the view's lifecycle. The Application field is filled
 * by injection after construction, so getOpenId works only once that has happened.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class AskListNewsPresenter extends BasePresenter<AskListNewsContract.Model, AskListNewsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AskListNewsPresenter(AskListNewsContract.Model model, AskListNewsContract.View rootView) {
        super(model, rootView);
    }

    public void getAskHomeList(final int page) {
        // bindToLifecycle ties the stream to the view, so the callbacks below follow the view's
        // lifecycle; hideLoading runs in both callbacks even though this method never calls
        // showLoading.
        mModel.getAskHomeList(page, getOpenId()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {
                    @Override
                    public void onNext(NewsResult newsResult) {
                        mRootView.hideLoading();
                        mRootView.onGetAskHomeListResult(newsResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");

                    }
                });
    }

    private String getOpenId(){
        // Falls back to an empty open id when the router returns null; a non-null result must be a
        // String or the cast throws.
        Object obj = RouterDataManager.doUserMethod(mApplication, "getOpenId",null);
        if (obj != null){
            return (String)obj;
        }
        return "";
    }
}
