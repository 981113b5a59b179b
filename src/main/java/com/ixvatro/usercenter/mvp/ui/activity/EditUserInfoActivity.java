/*
 * Shows the user's avatar and nickname and lets them change either. Tapping the avatar row
 * requests storage permission, then opens PictureSelector for a single square, circle-cropped,
 * compressed image; the pick returns in onActivityResult under request code 188 and the file goes
 * to the presenter for upload, which answers through onChanngeAvatarResult to reload the avatar
 * from UserManager. Tapping the name row routes to the nickname screen, and onResume re-reads the
 * nickname so a change made there shows on return.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.di.component.DaggerEditUserInfoComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;
import com.ixvatro.usercenter.mvp.presenter.EditUserInfoPresenter;

import java.io.File;
import java.util.List;

import zenmero.premission.PermissionCallback;

@Route(path = "/usercenter/editinfo")
public class EditUserInfoActivity extends BaseToolBarActivity<EditUserInfoPresenter> implements EditUserInfoContract.View, View.OnClickListener {


    private RelativeLayout mUserlay;
    private PImageView mImage;
    private RelativeLayout mNamelay;
    private TextView mName;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditUserInfoComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info; //设置布局id
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mUserlay = findViewById(R.id.userlay);
        mImage = findViewById(R.id.image);
        mNamelay = findViewById(R.id.namelay);
        mName = findViewById(R.id.name);
        mNamelay.setOnClickListener(this);
        mUserlay.setOnClickListener(this);



        // Loads the avatar stored in UserManager into mImage; onChanngeAvatarResult repeats this
        // load after an upload.
        ImageUtils.loadImage(this,mImage,UserManager.getAvatar(this),R.drawable.mine_avatar,false);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after ChangeNickNameActivity finishes, so
        // the label picks up a nickname saved there.
        mName.setText(UserManager.getNickName(this));
    }


    @Override
    public void onClick(View view) {

        if (view.getId() ==R.id.userlay){
            // The gallery opens only from onSucceed; onFailed is empty, so a denied permission
            // leaves the screen unchanged.
            FilePermissionUtils.requestStorageNeedPermissions(this,new PermissionCallback(){
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> permissions) {

                    // Single selection, 1:1 crop with a circular dimmed layer and compression,
                    // with camera capture offered inside the picker. The 188 passed to forResult
                    // is the request code matched in onActivityResult.
                    PictureSelector.create(mContext)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_styleFont) //主题
                            .selectionMode(1) // 单选
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)
                            .enableCrop(true)
                            .compress(true)
                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .isGif(true)
                            .circleDimmedLayer(true)// 圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .synOrAsy(true)
                            .scaleEnabled(true)
                            .isDragFrame(true)
                            .imageEngine(PictureImageEngine.createGlideEngine())
                            .forResult(188); //结果回调onActivityResult code
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> permissions) {


                }
            });

    }else if (view.getId() == R.id.namelay){

            // Opens the ARouter path that ChangeNickNameActivity is registered under.
            RouterHelper.open(this,"/usercenter/change_nick_name");
        }

       }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns a non-OK resultCode and is ignored; other request codes fall
        // through the switch untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                    // Only the first selected item is used, in line with selectionMode(1); its
                    // local path becomes the File handed to the presenter for upload.
                    String path = LocalImageUtils.getMediaPath(result.get(0));
                    //上传头像
                      File file=new File(path);
                    mPresenter.changeUserAvator(file);
                    break;
            }
        }
    }


    /**
     * 上传头像结果
     */
    @Override
    public void onChanngeAvatarResult(BaseResult baseResult) {

        // Reloads from UserManager without reading baseResult, so it shows whatever avatar
        // UserManager holds once the presenter has run; 0 is passed where initView passes
        // mine_avatar.
        ImageUtils.loadImage(this,mImage,UserManager.getAvatar(this),0,false);

    }
}
