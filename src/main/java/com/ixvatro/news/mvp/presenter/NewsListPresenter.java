/*
 * Loads pages of list content for a fragment-scoped view. Each public method asks the model for an
 * Observable of NewsResult and subscribes with an RxObserver, so all seven request types feed the
 * single view callback returnNewsListData. Most requests are composed with
 * RxLifecycleUtils.bindToLifecycle(mRootView); getMyHelp subscribes without that step. On failure
 * every method hides loading and shows a message: either the fixed string "-1" or the numeric
 * error code as text. Only the three methods that override onSubscribe show loading themselves;
 * the others only hide it.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@FragmentScope
public class NewsListPresenter extends BasePresenter<NewsListContract.Model, NewsListContract.View> {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor; getMyHelp needs it to look up the open id.
     */
    @Inject
    Application mApplication;
    @Inject
    public NewsListPresenter(NewsListContract.Model model, NewsListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Adds nothing to the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All six arguments reach the model unchanged and in the same order; the presenter keeps no
     * paging state, so the caller tracks pageIndex.
     */
    public void getNewsListDataRequeset(int pageIndex, String id, String newsType, String order, String size, String templetId) {
        mModel.getNewsListData(pageIndex, id, newsType, order,size,templetId)
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){

                    @Override
                    public void onNext(NewsResult openResult) {
                        // Loading is hidden before the data is handed over, so the list callback
                        // runs with the indicator already gone.
                        mRootView.hideLoading();
                        mRootView.returnNewsListData(openResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The fixed "-1" is sent instead of the error code, so the view gets the
                        // same message for every failure of this request.
                        mRootView.showMessage("-1");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // RxJava calls onSubscribe when the subscription starts, before onNext or
                        // onError, so the indicator appears before either callback can hide it.
                        mRootView.showLoading();
                    }
                });
    }

    /**
     * Same flow as the news list request, but calls the model's geVideoListData with only the
     * page token and the page size.
     */
    public void getVideoListDataRequeset(int cacheType, String pageToken, String size) {
        // cacheType is forwarded along with the page token and size, in that order, to
        // geVideoListData.
        mModel.geVideoListData(cacheType, pageToken, size)
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){

                    @Override
                    public void onNext(NewsResult openResult) {
                        mRootView.hideLoading();
                        mRootView.returnNewsListData(openResult);

                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mRootView.showLoading();
                    }
                });
    }

    /**
     * The argument order is pageIndex, newsType, id, cardTag, whereas getNewsListDataRequeset
     * takes id before newsType; callers must match each signature.
     */
    public void getCardListDataRequeset(int pageIndex, String newsType, String id, String cardTag){
        mModel.getCardListData(pageIndex, newsType, id, cardTag)
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){

                    @Override
                    public void onNext(NewsResult openResult) {
                        mRootView.hideLoading();
                        mRootView.returnNewsListData(openResult);
                    }
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mRootView.showLoading();
                    }
                });
    }

    /**
     * pageIndex is a String here, unlike the int taken by the first three list requests.
     */
    public void getMyHelp(String id, String pageIndex){
        // The open id is fetched from the user module through RouterDataManager on every call and
        // turned into a String by concatenation, then sent as the first model argument.
        String openId = RouterDataManager.doUserMethod(mApplication,"getOpenId", null)+"";
        // Subscribes without the lifecycle compose and without an onSubscribe override, so this
        // request never shows loading itself but still hides it on either outcome.
        mModel.getMyHelp(openId,id, pageIndex).subscribe(new RxObserver<NewsResult>(){
            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                // The numeric code is shown as text, e.g. code 500 becomes "500".
                mRootView.showMessage(code+"");
            }

            @Override
            public void onNext(NewsResult value) {
                mRootView.hideLoading();
                mRootView.returnNewsListData(value);
            }
        });
    }

    /**
     * Composed with the lifecycle binding but, like getMyHelp, it does not override onSubscribe,
     * so loading is only hidden here.
     */
    public void getLiveListData(int pageIndex,String id){
        mModel.getLiveListData(pageIndex,id)
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage(code+"");
                    }

                    @Override
                    public void onNext(NewsResult value) {
                        mRootView.hideLoading();
                        mRootView.returnNewsListData(value);
                    }
                });
    }

    /**
     * 直播更晚更多
     * @param cacheType
     * @param id
     */
    public void getLiveReviewMoreData(int cacheType, String id, String pageNum, String pageSize){
        // Paging values pageNum and pageSize are passed through as strings and cacheType is
        // forwarded unchanged; the result reaches the same view callback as the other lists.
        mModel.getLiveReviewData(cacheType, id, pageNum, pageSize)
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage(code+"");
                    }

                    @Override
                    public void onNext(NewsResult value) {
                        mRootView.hideLoading();
                        mRootView.returnNewsListData(value);
                    }
                });
    }

    /**
     * 直播最新更多
     * @param cacheType
     * @param id
     */
    public void getLiveNoticeData(int cacheType, String id, String pageNum, String pageSize){
        // Same flow as getLiveReviewMoreData, but calls the model's getLiveNoticeData.
        mModel.getLiveNoticeData(cacheType, id, pageNum, pageSize)
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){
                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage(code+"");
                    }

                    @Override
                    public void onNext(NewsResult value) {
                        mRootView.hideLoading();
                        mRootView.returnNewsListData(value);
                    }
                });
    }
}
