/*
 * Loads one page of comments for an article and routes the result to the view. An empty page token
 * marks the first page, which is delivered through onCommentListResult. Any other token marks a
 * later page, which goes through onCommentListMoreResult. Errors hide the loading state and show
 * the numeric code.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

@ActivityScope
public class CommentListPresenter extends BasePresenter<CommentListContract.Model, CommentListContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public CommentListPresenter(CommentListContract.Model model, CommentListContract.View rootView) {
        super(model, rootView);
    }


    /**
     * 获取评论列表
     */
    public void getCommentList(String openId, String articleId, final String pageToken) {
        // Sends a fixed "20" along with the ids and the token. The token is final so the observer
        // below can read it when choosing a callback.
        mModel.getCommentList(openId, articleId, "20", pageToken)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<CommentListResult>() {
                    @Override
                    public void onNext(CommentListResult result) {
                        mRootView.hideLoading();
                        // Null and "" both select the first-page callback, and any non-empty token
                        // selects the more-results callback.
                        if (TextUtils.isEmpty(pageToken)) {
                            mRootView.onCommentListResult(result);
                        } else {
                            mRootView.onCommentListMoreResult(result);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The error text is just the code as a string; for example, 404 becomes
                        // "404".
                        mRootView.showMessage(code + "");
                    }
                });
    }
}
