/*
 * Requests the audio category list from the model and hands the result to the view, with the
 * request bound to the view's lifecycle. Loading is cleared on both success and failure.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;

import javax.inject.Inject;

@FragmentScope
public class AudioCategoryPresenter extends BasePresenter<AudioCategoryContract.Model, AudioCategoryContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public AudioCategoryPresenter(AudioCategoryContract.Model model, AudioCategoryContract.View view) {
        super(model, view);
    }

    public void getAudioCategory() {
        // No arguments go to the model here, and this method never calls showLoading, so the view
        // is in a loading state only if the caller put it there.
        mModel.getAudioCategory().compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {
                    @Override
                    public void onNext(NewsResult newsResult) {
                        mRootView.hideLoading();
                        mRootView.onAudioCategoryResult(newsResult);
                    }

                    @Override
                    public void onError(int code) {
                        // The numeric error code is not passed on; the view receives only
                        // hideLoading followed by showMessage.
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });

    }
}
