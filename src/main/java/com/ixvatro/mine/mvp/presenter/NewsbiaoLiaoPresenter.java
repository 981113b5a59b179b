/*
 * Sits between the tip screen and its model. submit either posts the tip directly, or first
 * uploads all pictures in one batch and joins the returned URLs into the tip's attachment.
 * Outcomes go back to the view through onSubmitResult, onSubmitImageFailed and showMessage.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.UploadFileData;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sends a news tip: the picked pictures are uploaded first and their urls go with the tip as its
 * attachment; a failed upload sends nothing.
 */
@ActivityScope
public class NewsbiaoLiaoPresenter extends BasePresenter<NewsbiaoLiaoContract.Model, NewsbiaoLiaoContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public NewsbiaoLiaoPresenter(NewsbiaoLiaoContract.Model model, NewsbiaoLiaoContract.View rootView) {
        super(model, rootView);
    }

    public void submit(final BrokeSubmitData data, List<String> images) {
        // A null or empty image list skips the upload and posts the tip as it is, leaving
        // attachment untouched.
        if (images == null || images.isEmpty()) {
            submitHttp(data);
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        for (String image : images) {
            // Each path is wrapped as given, without checking that the file exists.
            files.add(new File(image));
        }
        UploadFileManager.uploadFiles(files, new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileResult result) {

            }

            @Override
            public void onMultiSuccess(UploadFilesResult result) {
                // Handled the same way as onFail.
                if (!ResultUtil.isOK(result) || result.getData() == null) {
                    mRootView.onSubmitImageFailed();
                    return;
                }
                StringBuilder urls = new StringBuilder();
                for (UploadFileData file : result.getData()) {
                    // Joins with commas and no trailing separator. Example: URLs a.jpg then b.jpg
                    // give "a.jpg,b.jpg". The order is that of result.getData().
                    urls.append(urls.length() > 0 ? "," : "").append(file.getFile_url());
                }
                // The caller's BrokeSubmitData is modified in place before it is posted.
                data.setAttachment(urls.toString());
                submitHttp(data);
            }

            @Override
            public void onFail(Throwable exception) {
                mRootView.onSubmitImageFailed();
            }
        });
    }

    private void submitHttp(BrokeSubmitData data) {
        mModel.submit(data)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.onSubmitResult(baseResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The error code is not used, so every error shows the same message.
                        mRootView.showMessage("提交失败");
                    }
                });
    }
}
