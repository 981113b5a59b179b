/*
 * Loads more local government news for an area, starting from a post date and login type, and
 * passes the list to the view. The request is tied to the view's lifecycle, and failures hide
 * loading before reporting a message.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;

import javax.inject.Inject;

@FragmentScope
public class GovDetailCategoryNewsPresenter extends BasePresenter<GovDetailCategoryNewsContract.Model, GovDetailCategoryNewsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovDetailCategoryNewsPresenter(GovDetailCategoryNewsContract.Model model, GovDetailCategoryNewsContract.View view) {
        super(model, view);
    }


    public void getLocalMore(String area, String postDate, int logintype) {
        // Only area, postDate and logintype vary between calls; the fourth argument is always
        // "20".
        mModel.getLocalList(area, postDate, logintype, "20").compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovNewsListResult>() {
                    @Override
                    public void onNext(GovNewsListResult newsMoreResult) {
                        mRootView.hideLoading();
                        mRootView.onLocalListResult(newsMoreResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // On error the view gets the string "-1" through showMessage, and the
                        // numeric error code itself is not passed on.
                        mRootView.showMessage("-1");
                    }
                });
    }
}
