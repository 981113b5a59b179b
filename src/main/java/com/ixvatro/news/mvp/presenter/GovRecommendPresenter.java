/*
 * Loads recommended government news through two model calls that both deliver to the same view
 * callback, onReCommendListNewsResult. getRecCommendList first resolves the user's open id through
 * the router and includes it, while getNewRecommendList sends no open id but adds a multiple-story
 * flag. Both pass a fixed "20", forward the cache type, bind to the view's lifecycle and hide
 * loading on success and on error.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class GovRecommendPresenter extends BasePresenter<GovRecommendContract.Model, GovRecommendContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovRecommendPresenter(GovRecommendContract.Model model, GovRecommendContract.View rootView) {
        super(model, rootView);
    }

    public void getRecCommendList(String govId, int cacheType) {
        // Needs mApplication injected first; a null router result leaves openId empty, and a
        // non-String result fails the cast.
        Object obj = RouterDataManager.doUserMethod(mApplication, "getOpenId",null);
        String openId = "";
        if (obj != null){
            openId = (String)obj;
        }
        mModel.getReCommendListNews(openId, govId,"20", cacheType).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovNewsListResult>() {
                    @Override
                    public void onNext(GovNewsListResult newsResult) {
                        mRootView.hideLoading();
                        mRootView.onReCommendListNewsResult(newsResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");

                    }
                });
    }



    public void getNewRecommendList(String govId, int cacheType, boolean isMultipleStory) {
        // Because both methods share one view callback, the view cannot tell from the callback
        // alone which request produced a result.
        mModel.getNewRecommendList(govId,"20", cacheType, isMultipleStory).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovNewsListResult>() {
                    @Override
                    public void onNext(GovNewsListResult newsResult) {
                        mRootView.hideLoading();
                        mRootView.onReCommendListNewsResult(newsResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");

                    }
                });
    }
}
