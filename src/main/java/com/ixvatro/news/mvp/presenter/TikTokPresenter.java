/*
 * Requests a page of the main video list for an activity-scoped screen and hands it to the view as
 * a "more" result, bound to the view's lifecycle. Both success and failure hide loading.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.TikTokContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class TikTokPresenter extends BasePresenter<TikTokContract.Model, TikTokContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public TikTokPresenter(TikTokContract.Model model, TikTokContract.View rootView) {
        super(model, rootView);
    }

    /**
     * cacheType, pageToken and size go to the model unchanged; this method never calls showLoading
     * itself.
     */
    public void getMainVideoList(int cacheType, String pageToken, String size) {
        mModel.getMainVideoList(cacheType, pageToken, size)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {

                    // Empty body, so the presenter keeps no Disposable; ending the stream is left
                    // to the lifecycle binding composed above.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsResult newsResult) {
                        mRootView.hideLoading();
                        // Every result goes to onMoreResult whatever page was asked for, unlike
                        // VideoListPresenter, which picks a flag from the page token.
                        mRootView.onMoreResult(newsResult);
                    }

                    @Override
                    public void onError(int code) {
                        // The error code is not shown; the view gets the fixed text "-1".
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }
                });
    }

}
