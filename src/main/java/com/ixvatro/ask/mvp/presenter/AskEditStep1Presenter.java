/*
 * Runs the submit flow of the first question-editing step. When the submission carries
 * attachments, it first uploads their local files, then swaps in the server's file records, and
 * only after that posts the question through the model; with no attachments it posts at once. The
 * view's loading indicator is shown once at the start and hidden by whichever callback ends the
 * flow, on success or failure. The Application field is set by field injection after construction
 * and is read only to look up the network-error string.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.bean.AttachmentInfo;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.commonbusiness.bean.UploadFileData;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonview.R;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class AskEditStep1Presenter extends BasePresenter<AskEditStep1Contract.Model, AskEditStep1Contract.View> {
    /**
     * Set only after the constructor has run, so the constructor cannot rely on it; it is read in
     * the error path of submitHttp.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskEditStep1Presenter(AskEditStep1Contract.Model model, AskEditStep1Contract.View rootView) {
        super(model, rootView);
    }

    //提交问答数据
    public void submit(AskSubmitInfo askSubmitInfo) {
        // Shown before branching so both the upload path and the direct path start with the
        // indicator on; each terminal callback below hides it.
        mRootView.showLoading();
        //判断是否有图片，先调用图片上传接口，拿到url再调用问答提交方法
        if (askSubmitInfo.getAttachmentInfo() != null && askSubmitInfo.getAttachmentInfo().size()!=0) {
            ArrayList<File> files = new ArrayList<>();
            for (AttachmentInfo info:askSubmitInfo.getAttachmentInfo()) {
                // Each attachment string is treated as a local file path, and the upload list
                // keeps the attachments' order.
                files.add(new File(info.getAttachment()));
            }
            UploadFileManager.uploadFiles(files, new UploadFileManager.UploadFileListener() {
                @Override
                public void onSuccess(UploadFileResult uploadFileResult) {

                }

                @Override
                public void onMultiSuccess(UploadFilesResult uploadFilesResult) {
                    if (uploadFilesResult.getData()!=null){
                        ArrayList<AttachmentInfo> attachmentInfos = new ArrayList<>();
                        for (UploadFileData data:uploadFilesResult.getData()) {
                            AttachmentInfo attachmentInfo = new AttachmentInfo();
                            attachmentInfo.setAttachment(data.getFile_url());
                            attachmentInfo.setFileName(data.getFileName());
                            attachmentInfo.setFileType(data.getFileType());
                            attachmentInfo.setMediaId(data.getMediaInfoId());
                            attachmentInfos.add(attachmentInfo);
                        }
                        // Replaces the caller's attachment list in place with the server's
                        // records, so the same AskSubmitInfo object now holds URLs and media ids
                        // instead of local paths; the indicator stays on until submitHttp
                        // finishes.
                        askSubmitInfo.setAttachmentInfo(attachmentInfos);
                        submitHttp(askSubmitInfo);
                    }else { //上传图片无结果
                        // A null data list ends the flow here with the server's message, and
                        // nothing is submitted.
                        mRootView.hideLoading();
                        mRootView.showMessage(uploadFilesResult.getMsg());
                    }
                }

                @Override
                public void onFail(Throwable error) {
                    mRootView.hideLoading();
                    mRootView.showMessage("上传图片失败");
                }
            });
        }
        //上传问答
        else {
            submitHttp(askSubmitInfo);
        }
    }

    /**
     * 提交问答
     */
    private void submitHttp(AskSubmitInfo askSubmitInfo){
        // Both outcomes hide the indicator; on error the numeric code is dropped and a generic
        // network-error string from the Application's resources is shown instead.
        mModel.submitInfo(askSubmitInfo).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskSubmitResult>() {
            @Override
            public void onNext(AskSubmitResult askSubmitResult) {
                mRootView.hideLoading();
                mRootView.onSubmitResult(askSubmitResult);
            }

            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
            }
        });
    }
}
