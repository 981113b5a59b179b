/*
 * Submits a comment for the edit screen and uploads an attached image first when one is given.
 * submitComment checks the image path on the submit data. With no path it calls submitInfo
 * straight away. Otherwise UploadFileManager uploads the file, and its success callback stores the
 * returned URL on the same data object before calling submitInfo. submitInfo sends the data
 * through the model, bound to the view's lifecycle, and passes the result or error code back to
 * the view.
 */
package com.ixvatro.comment.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class CommentEditPresenter extends BasePresenter<CommentEditContract.Model, CommentEditContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public CommentEditPresenter(CommentEditContract.Model model, CommentEditContract.View rootView) {
        super(model, rootView);
    }


    /**
     * 提交评论，带图片时先上传图片
     */
    public void submitComment(final CommentSubmitData submitData) {
        // TextUtils.isEmpty treats both null and "" as no image, so either one skips the upload.
        if (TextUtils.isEmpty(submitData.getImagePath())) {
            submitInfo(submitData);
        } else {
            UploadFileManager.uploadFile(new File(submitData.getImagePath()), new UploadFileManager.UploadFileListener() {
                @Override
                public void onSuccess(UploadFileResult result) {
                    // When the upload result or its data is null, the comment is still submitted,
                    // just without image URLs.
                    if (result != null && result.getData() != null) {
                        // The list holds one element because only this one file is uploaded.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(result.getData().getFile_url());
                        submitData.setImageUrls(list);
                    }
                    submitInfo(submitData);
                }

                @Override
                public void onFail(Throwable error) {
                    // The view may be detached when the upload fails, and returning here avoids
                    // calling into a null view.
                    if (mRootView == null) {
                        return;
                    }
                    mRootView.hideLoading();
                    // Uses the error message when there is one. Otherwise it falls back to
                    // String.valueOf, so a null error shows "null" and a message-less error shows
                    // its toString text.
                    mRootView.showMessage(error != null && error.getMessage() != null ? error.getMessage() : String.valueOf(error));
                }

                @Override
                public void onMultiSuccess(UploadFilesResult result) {

                }
            });
        }
    }

    /**
     * 提交评论内容
     */
    private void submitInfo(CommentSubmitData data) {
        // Binds the request to mRootView's lifecycle through RxLifecycleUtils before subscribing.
        mModel.submitComment(data).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        mRootView.hideLoading();
                        mRootView.onSubmitCommentResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        // The view gets only the numeric code as text; for example, code 500 is
                        // shown as "500".
                        mRootView.showMessage(code + "");
                        mRootView.hideLoading();
                    }
                });
    }
}
