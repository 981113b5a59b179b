/*
 * Runs keyword searches through the model and routes results by page: the first page goes to
 * onSearchResult and later pages go to onSearchMoreResult. Loading is shown synchronously before
 * the request starts and is hidden on either outcome.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.SearchContract;

import javax.inject.Inject;

@FragmentScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    @Inject
    Application mApplication;
    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView) {
        super(model, rootView);
    }

    //获取搜索结果
    public void getSearch(String keyword, String type, String pageToken) {
        mRootView.showLoading();
        // The page size is fixed at "20"; pageToken is passed through and read again when the
        // result arrives.
        mModel.getSearch(keyword, type, pageToken, "20")
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The numeric error code is shown as text.
                        mRootView.showMessage(code+"");
                    }

                    @Override
                    public void onNext(NewsResult value) {
                        mRootView.hideLoading();
                        // Only the exact text "1" counts as the first page: "1" calls
                        // onSearchResult, "2" calls onSearchMoreResult, and a null token also goes
                        // to onSearchMoreResult because equals is called on the literal.
                        if("1".equals(pageToken)){
                            mRootView.onSearchResult(value);
                        }else {
                            mRootView.onSearchMoreResult(value);
                        }
                    }
                });
    }
}
