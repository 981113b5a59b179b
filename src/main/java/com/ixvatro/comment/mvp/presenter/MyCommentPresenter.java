/*
 * Drives the current user's own comment screen: it lists comments the user wrote, lists replies to
 * them, and deletes a comment. Each request first reads the user's open id through
 * RouterDataManager, then goes through the model bound to the view's lifecycle, and its result is
 * reported back to the view. Both list methods use the same two view callbacks and choose between
 * them by whether the page token is empty. Because mApplication is used to look up the open id, it
 * must be injected before any request is made.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class MyCommentPresenter extends BasePresenter<MyCommentContract.Model, MyCommentContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public MyCommentPresenter(MyCommentContract.Model model, MyCommentContract.View rootView) {
        super(model, rootView);
    }


    /**
     * 获取评论数据
     */
    public void getMyComment(final String pageToken) {
        // getOpenId runs on every call, so each request uses whatever open id the router returns
        // at that moment.
        mModel.getMyComment(getOpenId(), "20", pageToken)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<CommentListResult>() {
                    @Override
                    public void onNext(CommentListResult result) {
                        mRootView.hideLoading();
                        // Null or "" selects onGetCommentResult as a first load, and any other
                        // token selects onGetMoreCommentResult.
                        if (TextUtils.isEmpty(pageToken)) {
                            mRootView.onGetCommentResult(result);
                        } else {
                            mRootView.onGetMoreCommentResult(result);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // Errors show the fixed text "list" instead of the numeric code.
                        mRootView.showMessage("list");
                    }
                });
    }

    /**
     * 获取回复评论数据
     */
    public void getReplyMyComment(final String pageToken) {
        // Same flow as getMyComment, but it goes through the model's reply query; results reach
        // the same view callbacks.
        mModel.getReplyComment(getOpenId(), "20", pageToken)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<CommentListResult>() {
                    @Override
                    public void onNext(CommentListResult result) {
                        mRootView.hideLoading();
                        if (TextUtils.isEmpty(pageToken)) {
                            mRootView.onGetCommentResult(result);
                        } else {
                            mRootView.onGetMoreCommentResult(result);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("list");
                    }
                });
    }

    /**
     * 删除评论
     */
    public void delete(String commentId) {
        // Unlike the two list methods, delete shows the loading state itself before the request
        // starts.
        mRootView.showLoading();
        mModel.deleteComment(getOpenId(), commentId).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        mRootView.hideLoading();
                        mRootView.onDeleteCommentResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        // On failure the loading state is hidden, but onDeleteCommentResult is not
                        // called, so the view gets no result for this commentId.
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 获取用户的openId
     */
    private String getOpenId() {
        // Calls a user-module method named "getOpenId" through the router, passing the Application
        // and null for the arguments.
        Object o = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        // A null return becomes "", so requests then carry an empty open id. A non-String return
        // would throw ClassCastException at this cast.
        return o != null ? (String) o : "";
    }
}
