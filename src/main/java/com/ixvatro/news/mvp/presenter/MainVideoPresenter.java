/*
 * Loads video lists and search results and passes each page to the view as either a first page or
 * a further page. getMainVideoList tells the two apart by whether pageToken is empty. getSearch
 * tells them apart by whether page equals "1". Both requests are bound through RxLifecycleUtils
 * with the view, and both hide the loading state on success and on error. Only getSearch shows the
 * loading state before it starts.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.MainVideoContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * ================================================
 * Describe: 视频界面的center类
 * ================================================
 */
@FragmentScope
public class MainVideoPresenter extends BasePresenter<MainVideoContract.Model, MainVideoContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public MainVideoPresenter(MainVideoContract.Model model, MainVideoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取视频数据
     * @param cacheType
     * @param pageToken
     * @param size
     */
    public void getMainVideoList(int cacheType, String pageToken, String size) {
        mModel.getMainVideoList(cacheType, pageToken, size)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {
                    @Override
                    public void onNext(NewsResult result) {
                        mRootView.hideLoading();
                        // TextUtils.isEmpty treats null and "" alike. A call with pageToken null
                        // sends the result to onResult, while a token such as "next" sends it to
                        // onMoreResult. pageToken is read from the enclosing call, so the branch
                        // follows the token that made the request.
                        if (!TextUtils.isEmpty(pageToken)) {
                            mRootView.onMoreResult(result);
                        } else {
                            mRootView.onResult(result);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }

                    // onSubscribe is overridden with an empty body, so RxObserver's own
                    // onSubscribe does not run and no loading state is shown when this request
                    // starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    public void getSearch(String keyword,String searchType,String page) {
        // The loading state is shown before subscribing, and each outcome below hides it again.
        mRootView.showLoading();

        // The fourth argument is a fixed "20" on every search call.
        mModel.getSearch(keyword, searchType, page, "20")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {
                    @Override
                    public void onNext(NewsResult result) {
                        mRootView.hideLoading();
                        // The comparison is on the string, so only exactly "1" counts as a first
                        // page. A page of "2" or null goes to onMoreResult, and "1".equals(null)
                        // is false rather than throwing.
                        if ("1".equals(page)) {
                            mRootView.onResult(result);
                        } else {
                            mRootView.onMoreResult(result);
                        }
                    }
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // Concatenation turns the int code into text, so code 404 reaches the view
                        // as "404".
                        mRootView.showMessage(""+code);
                    }
                });
    }

}
