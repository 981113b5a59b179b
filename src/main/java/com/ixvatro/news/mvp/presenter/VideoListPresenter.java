/*
 * Requests one page of the video list for an activity-scoped screen and passes it to the view,
 * bound to the view's lifecycle. onNext derives from the page token whether the result counts as a
 * first page or a later one. Any failure hides loading and shows "-1".
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.VideoListContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class VideoListPresenter extends BasePresenter<VideoListContract.Model, VideoListContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public VideoListPresenter(VideoListContract.Model model, VideoListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * pageToken is final because the anonymous observer reads it in onNext.
     */
    public void getVideoList(int page, final String pageToken, String needVod) {
        mModel.getVideoList(page, pageToken, needVod)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {

                    // Empty override; no Disposable is kept, and disposal comes from the lifecycle
                    // binding.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsResult newsResult) {
                        mRootView.hideLoading();
                        // TextUtils.isEmpty covers null. For example, null, "" or "1" calls
                        // onResult(result, false), while "2" calls onResult(result, true).
                        if (!TextUtils.isEmpty(pageToken) && !"1".equals(pageToken)) {
                            mRootView.onResult(newsResult, true);
                        } else {
                            mRootView.onResult(newsResult, false);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The error code is dropped and the view receives the fixed text "-1".
                        mRootView.showMessage("-1");
                    }
                });
    }
}
