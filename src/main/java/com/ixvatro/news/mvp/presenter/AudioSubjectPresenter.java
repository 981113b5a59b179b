/*
 * Drives a topic screen with two requests. getTopicDetail loads a topic's detail and shows the
 * loading indicator first, while getTopicMore fetches further items without showing it. Each call
 * passes a fixed string to the model, subscribes through the view's lifecycle, and on success
 * hands the result to its own view callback. Both hide loading and show a message on error.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;

import javax.inject.Inject;

@FragmentScope
public class AudioSubjectPresenter extends BasePresenter<AudioSubjectContract.Model, AudioSubjectContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public AudioSubjectPresenter(AudioSubjectContract.Model model, AudioSubjectContract.View rootView) {
        super(model, rootView);
    }


    /**
     * The topic type arrives here as an int, but getTopicMore takes it as a String, so callers
     * moving from detail to more must convert it.
     */
    public void getTopicDetail(final int longVideoTopicType, final String audioTopicId) {
        mRootView.showLoading();
        // The fixed "5" goes straight to the model as the third argument; getTopicMore passes "20"
        // in the same position.
        mModel.getTopicDetail(longVideoTopicType, audioTopicId, "5").compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TopicDetailResult>() {
                    @Override
                    public void onNext(TopicDetailResult topicDetailResult) {
                        mRootView.hideLoading();
                        mRootView.onTopicDetailResult(topicDetailResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    public void getTopicMore(final String longVideoTopicType, final String audioTopicId) {
        // No showLoading call precedes this request, yet both callbacks still call hideLoading.
        mModel.getTopicMore(longVideoTopicType, audioTopicId, "20").compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TopicMoreResult>() {
                    @Override
                    public void onNext(TopicMoreResult topicMoreResult) {
                        mRootView.hideLoading();
                        mRootView.onTopicDetailMore(topicMoreResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }


}
