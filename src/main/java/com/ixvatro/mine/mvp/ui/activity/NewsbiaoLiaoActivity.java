/*
 * Form for sending a report that has a title, content, an optional name and contact, and images
 * picked from the gallery or camera. The add tile of GridImageAdapter calls onAddPicClick, which
 * leads to addImg, then the storage permission, then the picture selector. The picked image comes
 * back in onActivityResult and is appended to the adapter's list. Submit checks the fields, builds
 * a BrokeSubmitData, disables the button and passes the data and the adapter's image paths to the
 * presenter. The presenter answers through onSubmitResult, onSubmitImageFailed or showMessage, and
 * every failure path enables the button again.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.di.component.DaggerNewsbiaoLiaoComponent;
import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;
import com.ixvatro.mine.mvp.presenter.NewsbiaoLiaoPresenter;
import com.ixvatro.mine.mvp.ui.adapter.GridImageAdapter;
import com.ixvatro.router.RouterDataManager;

import java.util.List;

import zenmero.premission.PermissionCallback;

@Route(path = "/mine/baoliao")
public class NewsbiaoLiaoActivity extends BaseToolBarActivity<NewsbiaoLiaoPresenter> implements NewsbiaoLiaoContract.View, GridImageAdapter.onAddPicClickListener {


    /**
     * Name and contact are optional. Title and content are required and are checked in submit.
     */
    private EditText mName, mContactInfo, mTitle, mContent;
    private RecyclerView mList;
    /**
     * mCount shows the live character count of the content field.
     */
    private TextView mBtn_submit, mCount;
    private GridImageAdapter imageAdapter;

    /**
     * Must run before the rest of initView, because the listeners and the adapter setup below use
     * these fields.
     */
    private void bindViews() {
        mName = (EditText) findViewById(R.id.ed_name);
        mContactInfo = (EditText) findViewById(R.id.ed_contactInfo);
        mTitle = (EditText) findViewById(R.id.ed_title);
        mContent = (EditText) findViewById(R.id.ed_content);
        mList = (RecyclerView) findViewById(R.id.list);
        mBtn_submit = (TextView) findViewById(R.id.btn_submit);
        mCount = (TextView) findViewById(R.id.count);

    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNewsbiaoLiaoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsbiao_liao;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        // A horizontal layout manager keeps the picked images in one row that scrolls sideways.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mList.setLayoutManager(manager);
        // The activity is passed both as context and as the add-picture listener. The adapter's
        // list of image paths is the same list that submit sends.
        imageAdapter = new GridImageAdapter(this, this);
        mList.setAdapter(imageAdapter);

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, including spaces that submit later trims. For example, "
                // abc  " shows 7 here, but submit sees 3.
                mCount.setText("已输入" + s.length() + "字符");
            }
        });

        // NoDoubleClickListener filters rapid repeat taps. submit also disables the button until a
        // result arrives.
        mBtn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Always shows the generic network error toast, whatever the message is. The button is
        // enabled again so the user can retry after submit disabled it.
        ToastUtils.showShort(mContext, R.string.net_error_message);
        mBtn_submit.setEnabled(true);
    }

    @Override
    public void onSubmitResult(BaseResult result) {
        if (ResultUtil.isOK(result)) {
            ToastUtils.showShort(mContext, "提交成功");
            // On success the form closes, so the button is never enabled again.
            back();
        } else {
            mBtn_submit.setEnabled(true);
            ToastUtils.showShort(mContext, "提交失败");
        }
    }

    @Override
    public void onSubmitImageFailed() {
        mBtn_submit.setEnabled(true);
        ToastUtils.showShort(mContext, "图片格式不正确");
    }

    //添加图片
    public void addImg() {
        // If the permission is denied, onFailed does nothing and no picker opens.
        FilePermissionUtils.requestStorageNeedPermissions(NewsbiaoLiaoActivity.this, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                PictureSelector.create(NewsbiaoLiaoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_styleFont)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)//是否可预览图片
                        .isCamera(true)
                        .imageFormat(PictureMimeType.PNG)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(false)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .isGif(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .showCropGrid(false)
                        .synOrAsy(true)
                        // 裁剪是否可放大缩小图片
                        .scaleEnabled(true)
                        //裁剪时是否可拖动
                        .isDragFrame(true)
                        .imageEngine(PictureImageEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            }
        });
    }


    /**
     * 爆料图片选择
     */
    @Override
    public void onAddPicClick() {
        addImg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片、视频、音频选择结果回调
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // Single selection mode means the picked image is the first element.
                LocalMedia img = localMedia.get(0);
                // Only images that pass checkUpLoadImage are added. An image that fails the check
                // is not added to the list.
                if (LocalImageUtils.checkUpLoadImage(mContext, img)) {
                    String imgPath = LocalImageUtils.getMediaPath(img);
                    // The adapter's list is changed directly, then the whole list is redrawn.
                    imageAdapter.getList().add(imgPath);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void submit() {
        String title = mTitle.getText().toString().trim();
        String content = mContent.getText().toString().trim();

        // The checks run in order: title empty, content empty, content shorter than 20. The first
        // one that fails shows a toast and stops the submit. For example, 19 trimmed characters
        // are rejected and 20 are accepted.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(mContext, "请输入您的爆料主题");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(mContext, "请输入您要爆料的内容");
            return;
        }

        if (content.length() < 20) {
            ToastUtils.showShort(mContext, "爆料的内容至少20个字符");
            return;
        }

        BrokeSubmitData data = new BrokeSubmitData();
        // Name and contact info may be empty strings, because no check applies to them.
        data.setName(mName.getText().toString().trim());
        data.setContactInfo(mContactInfo.getText().toString().trim());
        data.setTitle(title);
        data.setContent(content);
        // The user id comes from RouterDataManager calling "getOpenId". A null result becomes an
        // empty string, so the report is still sent.
        Object openIdData = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String uid = openIdData != null ? (String) openIdData : "";
        data.setUserId(uid);
        // The button is disabled before the request. showMessage, onSubmitImageFailed and a non-OK
        // onSubmitResult enable it again, and success leaves the screen.
        mBtn_submit.setEnabled(false);
        mPresenter.submit(data, imageAdapter.getList());

    }


}
