/*
 * Drives the detail screen. Each detail request shows loading, subscribes to the matching model
 * Observable bound to the view's lifecycle, and then hides loading. On success it passes the
 * result to a view callback, and on failure it passes null. The comment request skips showLoading
 * and turns the page number into the load-more flag. Two static helpers ask the user module, by
 * method name through RouterDataManager, for the login state and the access token.
 */
package com.ixvatro.detail.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BaseDetailPresenter extends BasePresenter<BaseDetailContract.Model, BaseDetailContract.View> {

    @Inject Application mApplication;

    @Inject
    public BaseDetailPresenter(BaseDetailContract.Model model, BaseDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * A null router result means false; a non-null result is unboxed as a Boolean, so a value of
     * any other type would throw ClassCastException.
     */
    public static boolean isLogined(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (result!=null){
            return (boolean) result;
        }else{
            return false;
        }

    }

    public static String getAccessToken(Context context) {
        Object result = RouterDataManager.doUserMethod(context, "getAccessToken", null);
        // String concatenation turns a null result into the text "null" instead of returning null.
        return ""+result;
    }

    public void getArticleDetail(String source, String articleId, String openId) {
        mRootView.showLoading();
        // Binding to the view's lifecycle ties the subscription to the screen, so the callbacks
        // below run only while that binding holds.
        mModel.getArticleDetail(source, articleId, openId)
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(new RxObserver<ArticleDetailResult>() {
                @Override public void onNext(ArticleDetailResult articleDetailResult) {
                    mRootView.hideLoading();
                    mRootView.onArticleDetailResult(articleDetailResult);
                }

                // RxObserver reports failures as an int code; the view receives null and must
                // handle a missing result.
                @Override public void onError(int errorCode) {
                    mRootView.hideLoading();
                    mRootView.onArticleDetailResult(null);
                }
            });
    }

    public void getPaperDetail(String encryptId, String tag) {
        mRootView.showLoading();
        // encryptId fills the model's date slot and tag fills its articleId slot, so the cache key
        // becomes "paperdetail" + encryptId + tag.
        mModel.getPaperDetail(encryptId, tag)
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(new RxObserver<PaperDetailResult>() {
                @Override public void onNext(PaperDetailResult position) {
                    mRootView.hideLoading();
                    mRootView.onPaperDetailResult(position);
                }

                @Override public void onError(int errorCode) {
                    mRootView.hideLoading();
                    mRootView.onArticleDetailResult(null);
                }
            });
    }

    public void getGovDetail(String articleId) {
        mRootView.showLoading();
        // The open id is fetched from the user module on every call, and a null answer becomes the
        // text "null".
        String openId = "" + RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        mModel.getGovDetail(articleId, openId)
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(new RxObserver<GovDetailResult>() {
                @Override public void onNext(GovDetailResult govDetailResult) {
                    mRootView.hideLoading();
                    mRootView.onGovrDetailResult(govDetailResult);
                }

                @Override public void onError(int errorCode) {
                    mRootView.hideLoading();
                    mRootView.onArticleDetailResult(null);
                }
            });
    }

    public void getAskDetail(String articleId) {
        mRootView.showLoading();
        mModel.getAskDetail(articleId)
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(new RxObserver<AskDetailResult>() {
                @Override public void onNext(AskDetailResult askDetailResult) {
                    mRootView.hideLoading();
                    mRootView. onGetAskDetail(askDetailResult);
                }

                @Override public void onError(int errorCode) {
                    mRootView.hideLoading();
                    mRootView.onGetAskDetail(null);
                }
            });
    }

    /**
     * No showLoading call is made here, but both outcomes still call hideLoading.
     */
    public void getComment(String topicId, String couponId, int pageNo) {
        getCommentObservable(topicId, couponId, pageNo)
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(new RxObserver<DetailCommentResult>() {
                @Override public void onNext(DetailCommentResult helpStatusResult) {
                    mRootView.hideLoading();
                    // Page 1 gives onGetComment(true, false, result) and page 3 gives
                    // onGetComment(true, true, result), so any page other than 1 counts as loading
                    // more.
                    if (pageNo == 1) {
                        mRootView.onGetComment(true, false, helpStatusResult);
                    } else {
                        mRootView.onGetComment(true, true, helpStatusResult);
                    }
                }

                @Override public void onError(int errorCode) {
                    mRootView.onGetComment(true, false, null);
                    mRootView.hideLoading();
                    // The numeric error code is shown as plain text, e.g. code 500 appears as
                    // "500".
                    mRootView.showMessage(errorCode + "");
                }
            });
    }

    /**
     * A single place to obtain the comment stream, delegating to the model with the same
     * arguments.
     */
    private Observable<DetailCommentResult> getCommentObservable(String topicId, String couponId, int page) {
        return mModel.getComment(topicId, couponId, page);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
