/*
 * Fetches a topic's detail and extra blocks for an activity-scoped screen. getTopicDetail shows
 * loading itself before requesting, while getBlockMore does not, yet both hide it when they
 * finish. Both streams are bound to the view's lifecycle. The injected Application supplies the
 * network error text from string resources.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonview.R;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.mvp.contract.TopicDetailContract;

import javax.inject.Inject;

@ActivityScope
public class TopicDetailPresenter extends BasePresenter<TopicDetailContract.Model, TopicDetailContract.View> {
    /**
     * Named application rather than mApplication, so its injector method is injectApplication.
     */
    @Inject
    Application application;

    @Inject
    public TopicDetailPresenter(TopicDetailContract.Model model, TopicDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * page and pageToken go to the model with a fixed "5" as the third argument.
     */
    public void getTopicDetail(int page, String pageToken) {
        mRootView.showLoading();
        mModel.getTopicDetail(page, pageToken, "5")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TopicDetailResult>() {
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The string is looked up when the error arrives, so application must
                        // already be injected by then.
                        mRootView.showMessage(application.getResources().getString(R.string.net_error_message));
                    }

                    @Override
                    public void onNext(TopicDetailResult topicDetailResult) {
                        mRootView.hideLoading();
                        mRootView.onTopicDetailResult(topicDetailResult);
                    }
                });
    }

    /**
     * isFromClick is final so the callback can hand the caller's flag back unchanged to
     * onTopicBlockMore.
     */
    public void getBlockMore(String pageToken, String pageNumber, String pageSize, final boolean isFromClick) {
        mModel.getBlockMore(pageToken, pageNumber, pageSize)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TopicMoreResult>() {
                    @Override
                    public void onNext(TopicMoreResult topicMoreResult) {
                        mRootView.hideLoading();
                        mRootView.onTopicBlockMore(topicMoreResult, isFromClick);

                    }

                    @Override
                    public void onError(int code) {
                        // A failure only hides loading; no message is shown and onTopicBlockMore
                        // is not called.
                        mRootView.hideLoading();
                    }
                });
    }
}
