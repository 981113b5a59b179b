/*
 * Changes the user's avatar in two stages: the image file is uploaded through UploadFileManager,
 * then the returned file URL is sent through the model's change-avatar Observable. On an OK result
 * the URL is stored with UserManager.saveAvatar before the view is told. Every result also goes
 * through UserManager's token handling, which can restart the whole upload. Upload or request
 * failures hide loading and show a short toast. mRootView is null-checked before each showLoading,
 * hideLoading and result callback.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;

import java.io.File;

import javax.inject.Inject;

@ActivityScope
public class EditUserInfoPresenter extends BasePresenter<EditUserInfoContract.Model, EditUserInfoContract.View> {
    /**
     * Used to save the avatar and to show toasts, so it must be injected before changeUserAvator
     * runs.
     */
    @Inject
    Application mApplication;

    @Inject
    public EditUserInfoPresenter(EditUserInfoContract.Model model, EditUserInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * file is final so the token-refresh callback can capture it and start the same upload again.
     */
    public void changeUserAvator(final File file) {
        if (null != mRootView) {
            mRootView.showLoading();
        }
        UploadFileManager.uploadFile(file, new UploadFileManager.UploadFileListener() {
            // The multi-file callback does nothing in this flow.
            @Override
            public void onMultiSuccess(UploadFilesResult result) {
            }

            @Override
            public void onSuccess(UploadFileResult result) {
                // If the upload result or its data is null, the flow stops here without another
                // call.
                if (result != null && result.getData() != null) {
                    // Captured as final so the subscriber saves exactly the URL that was sent to
                    // the model.
                    final String avatar = result.getData().getFile_url();
                    mModel.getChangeAvatarObservable(avatar)
                            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                            .subscribe(new RxObserver<BaseResult>() {
                                @Override
                                public void onNext(BaseResult baseResult) {
                                    if (null != mRootView) {
                                        mRootView.hideLoading();
                                    }
                                    if (ResultUtil.isOK(baseResult)) {
                                        // The avatar is saved only for an OK server result, and
                                        // before the view callback runs.
                                        UserManager.saveAvatar(mApplication, avatar);
                                        if (null != mRootView) {
                                            mRootView.onChanngeAvatarResult(baseResult);
                                        }
                                    }

                                    // Retry once the token has been refreshed
                                    UserManager.handleUserCenterResult(baseResult, new UserManager.OnRefreshTokenListener() {
                                        @Override
                                        public void onSuccess() {
                                            // The restart uploads the file again rather than
                                            // resending the URL, so each refresh success costs
                                            // another upload and request.
                                            changeUserAvator(file);
                                        }

                                        @Override
                                        public void onFail() {
                                            if (null != mRootView) {
                                                mRootView.hideLoading();
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onError(int code) {
                                    if (null != mRootView) {
                                        mRootView.hideLoading();
                                    }
                                    // The same fixed toast is used here and for an upload failure.
                                    ToastUtils.showShort(mApplication, "图片上传失败");
                                }
                            });

                }
            }

            @Override
            public void onFail(Throwable error) {
                // An upload failure ends the flow before any model request is made.
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
                ToastUtils.showShort(mApplication, "图片上传失败");
            }
        });
    }
}
