/*
 * Shows a bottom-anchored window for writing a comment or a reply, with an optional image or video
 * attachment and press-and-hold voice input. Intent extras set the target article, the system code
 * and any prefilled text, and a text watcher keeps `content`, the character counter and the save
 * button in step with the editor. save() fills one shared CommentSubmitData with the text and user
 * identity fetched through RouterDataManager and passes it to the presenter. onSubmitCommentResult
 * then reports the outcome, returns the new comment as JSON and calls back(). Picker results
 * arrive in onActivityResult into the same CommentSubmitData, and speech results are inserted at
 * the cursor.
 */
package com.ixvatro.comment.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.comment.di.component.DaggerCommentEditComponent;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.SoftKeyBoardListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.widget.SiriView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.voice.utils.SpeechRecognizerListener;
import com.ixvatro.voice.utils.SpeechRecognizerUtil;
import com.ixvatro.voice.widget.VoiceErrorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * Routed at "/comment/edit"; the presenter behind mPresenter is injected through the Dagger
 * component built in setupActivityComponent.
 */
@SuppressWarnings("all")
@Route(path = "/comment/edit")
public class CommentEditActivity extends BaseViewActivity<CommentEditPresenter> implements CommentEditContract.View, View.OnClickListener,
        View.OnTouchListener, SpeechRecognizerListener {
    private View mCancel_view;
    private RelativeLayout mRl_comment;
    private RelativeLayout mRl_edit;
    private EditText mEdit;
    private TextView mTv_remain;
    private RelativeLayout mMedialay;
    private ImageView mAdd_pic;
    private ImageView mImg;
    private ImageView mDelete_img;
    private ImageView mAdd_video;
    private ImageView mVideo;
    private ImageView mDelete_video;
    private TextView mSave;
    private TextView mCancel;
    private String articleId;
    private String categoryId;
    private String sysCode;
    /**
     * Created lazily by save() or onActivityResult, so an image or video picked before saving is
     * kept on the same object the text is later added to.
     */
    private CommentSubmitData submitData;
    /**
     * Mirror of the editor text, set from the prefill and by the text watcher; it stays null until
     * either runs, which save() checks for.
     */
    private String content;
    /**
     * Maximum comment length: enforced by the LengthFilter on the editor and shown in the counter,
     * for example "42/300".
     */
    public static final int COUNT = 300;
    private CommentData commentData;
    private View mKeyboard;
    private View mBottom;
    /**
     * Both flags are switched by onTouch: cleared when the speech button is pressed and isActionUp
     * set again on release.
     */
    private boolean isActionUp = true;
    private boolean isCancleSendSpeech = true;

    private TextView mPop_tv_user_speak_text;
    private TextView mPop_tv_error_text;
    private TextView mPop_tv_cancel_send_tip;
    private ImageView mSpeechBtn;

    private SiriView mSiriView;
    private View mVoiceContent;
    private RelativeLayout mVoiceLay;
    private ImageView mVoice_icon;
    /**
     * Prefill text from the intent; it is copied into the editor and into `content` in initView.
     */
    private String text;
    /**
     * Chooses the points code sent by initIntegral: "reply_comment" when true, "add_comment"
     * otherwise.
     */
    private boolean isReply;
    /**
     * When true, a successful submit sets no result intent for the caller.
     */
    private boolean notOnResult;
    private String categoryName;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view; inject() hands the presenter
        // to the activity through CommentEditActivity_MembersInjector.
        DaggerCommentEditComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCancel_view = (View) findViewById(R.id.cancel_view);
        mRl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        mRl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        mEdit = (EditText) findViewById(R.id.edit);
        mTv_remain = (TextView) findViewById(R.id.tv_remain);

        mMedialay = (RelativeLayout) findViewById(R.id.medialay);
        mAdd_pic = (ImageView) findViewById(R.id.add_pic);
        mImg = (ImageView) findViewById(R.id.img);
        mDelete_img = (ImageView) findViewById(R.id.delete_img);
        mAdd_video = (ImageView) findViewById(R.id.add_video);
        mVideo = (ImageView) findViewById(R.id.video);
        mDelete_video = (ImageView) findViewById(R.id.delete_video);
        mVoiceLay = (RelativeLayout) findViewById(R.id.voiceLay);
        mVoice_icon = (ImageView) findViewById(R.id.voice_icon);

        mSave = (TextView) findViewById(R.id.save);
        mCancel = (TextView) findViewById(R.id.cancel);

        mKeyboard = (View) findViewById(R.id.keyboard);
        mBottom = (View) findViewById(R.id.bottom);

        mPop_tv_user_speak_text = (TextView) findViewById(R.id.pop_tv_user_speak_text);
        mPop_tv_error_text = (TextView) findViewById(R.id.pop_tv_error_text);
        mPop_tv_cancel_send_tip = (TextView) findViewById(R.id.pop_tv_cancel_send_tip);
        mSpeechBtn = (ImageView) findViewById(R.id.speechBtn);
        mSiriView = findViewById(R.id.siriView);
        mVoiceContent =findViewById(R.id.voice_content);
        // Press and release on the speech button drive the recognizer through onTouch.
        mSpeechBtn.setOnTouchListener(this);


        // Every extra is optional: missing strings come back null and the two booleans default to
        // false.
        articleId = getIntent().getStringExtra("articleId");
        sysCode = getIntent().getStringExtra("sysCode");
        categoryId = getIntent().getStringExtra("categoryId");
        commentData = getIntent().getParcelableExtra("commentData");
        text = getIntent().getStringExtra("text");
        isReply = getIntent().getBooleanExtra("isReply", false);
        notOnResult = getIntent().getBooleanExtra("notOnResult", false);
        categoryName = getIntent().getStringExtra("categoryName");
        String hint = getIntent().getStringExtra("hint");

        if (!TextUtils.isEmpty(hint)) {
            mEdit.setHint(hint);
        }
        // The text watcher is only added further down, so setText here does not reach
        // afterTextChanged; content, the counter and the save button have to be set by hand.
        if (!TextUtils.isEmpty(text)) {
            mEdit.setText(text);
            mSave.setEnabled(true);
            content = text;
            mTv_remain.setText(content.length() + "/" + COUNT);
            // Puts the cursor after the prefilled text.
            mEdit.setSelection(mEdit.getText().toString().length());
        }

        // A reply hint built from the commented user's name replaces any hint passed in the
        // intent.
        if (commentData != null) {
            mEdit.setHint("回复：" + commentData.getUserName());
        }
        // Makes the window span the display width, sit at the bottom and dim what is behind it to
        // 0.3.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) display.getWidth(); //设置宽度
        lp.dimAmount = 0.3f;
        lp.alpha = 1.0f;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                mTv_remain.setText(content.length() + "/" + COUNT);
                // The save button state follows CheckUtils.isNoEmptyStr; save() still rejects text
                // that trims to nothing.
                if (CheckUtils.isNoEmptyStr(content)) {
                    mSave.setEnabled(true);
                } else {
                    mSave.setEnabled(false);
                }
            }
        });
        // Focusing the editor returns from voice mode by hiding the voice panel.
        mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mVoiceContent.setVisibility(View.GONE);
                }
            }
        });
        // "live", or showAddPic set to true, shows both media and voice controls; "film" shows
        // neither; any other code shows voice only. showAddPic wins even for "film".
        boolean showAddPic = getIntent().getBooleanExtra("showAddPic", false);
        if ("live".equals(sysCode) || showAddPic) {
            mMedialay.setVisibility(View.VISIBLE);
            mVoiceLay.setVisibility(View.VISIBLE);
        } else if ("film".equals(sysCode)) {
            mMedialay.setVisibility(View.GONE);
            mVoiceLay.setVisibility(View.GONE);
        } else {
            mMedialay.setVisibility(View.GONE);
            mVoiceLay.setVisibility(View.VISIBLE);
        }

        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mCancel_view.setOnClickListener(this);
        // Editable filters also apply to insert(), so speech results in onResult are cut to fit
        // within 300 characters.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        // Camera output folder for the pickers, for example "/Pictures/<app label>/"; getAppName
        // returns "" when the label cannot be read.
        outCameraPath = File.separator + Environment.DIRECTORY_PICTURES + File.separator + getAppName(mContext) + File.separator;
        // When the soft keyboard appears, the layout is switched back to text mode; true tells
        // keyboard() not to request the keyboard again.
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                MLog.s("SoftKeyBoardListener=keyBoardShow");
                keyboard(true);
            }

            @Override
            public void keyBoardHide(int height) {
                MLog.s("SoftKeyBoardListener=keyBoardHide");
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id.
        int vId = v.getId();
        if (vId == R.id.save) {
            save();
        } else if (vId == R.id.cancel || vId == R.id.cancel_view) {
            back();
        } else if (vId == R.id.add_pic) {
            // 权限处理
            FilePermissionUtils.dealPictureSelectPermission(this);
            addPic();
        } else if (vId == R.id.add_video) {
            // 权限处理
            FilePermissionUtils.dealPictureSelectPermission(this);
            addVideo();
        } else if (vId == R.id.delete_img) {
            deletePic();
        } else if (vId == R.id.delete_video) {
            deleteVideo();
        } else if (vId == R.id.voiceLay) {
            voice();
        } else if (vId == R.id.keyboard) {
            keyboard(false);
        }
    }

    /**
     * 保存
     */
    private void save() {
        // Submitting needs a connection and text that is not blank after trim(); either failure
        // shows a toast and leaves everything unchanged.
        if (!NetworkUtils.isNetConnected(mContext)) {
            ToastUtils.showShort(this, getString(R.string.net_error_message));
            return;
        }
        if (content == null || content.trim().length() == 0) {
            ToastUtils.showShort(this, getString(R.string.text_submit_comment));
            return;
        }
        if (submitData == null) {
            submitData = new CommentSubmitData();
        }

        submitData.setArticleId(articleId);
        submitData.setCategoryId(categoryId);
        submitData.setSysCode(sysCode);
        submitData.setContent(content);

        // User identity is fetched from the user module by method name; each null result is
        // replaced by "" or, for the type, 0, so the casts below do not receive null.
        Object openObject = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        Object clientIdObject = RouterDataManager.doUserMethod(mContext, "getClientId", null);
        Object tokenObject = RouterDataManager.doUserMethod(mContext, "getAccessToken", null);
        Object sysTypeObject = RouterDataManager.doUserMethod(mContext, "getType", null);
        Object nickNameObject = RouterDataManager.doUserMethod(mContext, "getNickName", null);
        Object headerIconObject = RouterDataManager.doUserMethod(mContext, "getAvatar", null);
        if (openObject == null) {
            openObject = "";
        }
        if (clientIdObject == null) {
            clientIdObject = "";
        }
        if (tokenObject == null) {
            tokenObject = "";
        }
        if (nickNameObject == null) {
            nickNameObject = "";
        }
        if (sysTypeObject == null) {
            sysTypeObject = 0;
        }
        if (headerIconObject == null) {
            headerIconObject = "";
        }
        String userOpenId = (String) openObject;
        String userClientId = (String) clientIdObject;
        String token = (String) tokenObject;
        String nickName = (String) nickNameObject;
        String headerIcon = (String) headerIconObject;
        int sysType = (int) sysTypeObject;
        submitData.setUserClientId(userClientId);
        submitData.setUserOpenId(userOpenId);
        submitData.setUserToken(token);
        submitData.setUserSysType(sysType);
        submitData.setUserName(nickName);
        submitData.setUserIcon(headerIcon);

        submitData.setContent(content);
        // For a reply both the comment id and the reply comment id take the id of the comment
        // being answered.
        if (commentData != null) {
            submitData.setCommentId(commentData.getId());
            submitData.setReplyCommentId(commentData.getId());
        }
        // Disabled to block a second submit; hideLoading or a new text change enables it again.
        mSave.setEnabled(false);
        mPresenter.submitComment(submitData);
    }


    /**
     * 键盘输入
     */
    private void keyboard(boolean fromKeyboardShow) {
        // Switches to text mode; when called from keyBoardShow the keyboard is already up, so
        // showSoftInput is skipped.
        mVoiceContent.setVisibility(View.GONE);
        mVoice_icon.setVisibility(View.VISIBLE);
        mKeyboard.setVisibility(View.GONE);
        if (!fromKeyboardShow) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEdit, 0);
        }
    }

    /**
     * 语音输入
     */
    private void voice() {
        // Voice mode needs a connection and the RECORD_AUDIO permission already granted; otherwise
        // an error dialog is shown and the text-mode icons stay.
        if (NetworkUtils.isNetConnected(mContext)) {
            String[] rights = new String[]{Manifest.permission.RECORD_AUDIO};
            if (PermissionsUtils.checkPermission(mContext, rights)) {
                // The voice panel appears 200 ms later, after the hideSoftInputFromWindow call
                // below has already been made.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVoiceContent.setVisibility(View.VISIBLE);
                    }
                }, 200);
                mVoice_icon.setVisibility(View.GONE);
                mKeyboard.setVisibility(View.VISIBLE);
            } else {
                new VoiceErrorDialog(mContext).show();
                mVoice_icon.setVisibility(View.VISIBLE);
                mKeyboard.setVisibility(View.GONE);
            }
        } else {
            new VoiceErrorDialog(mContext).show();
            mVoice_icon.setVisibility(View.VISIBLE);
            mKeyboard.setVisibility(View.GONE);
        }
        // The keyboard is hidden in every branch, including the error ones.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    public void hideLoading() {
        // Re-enables saving after the presenter finishes a request.
        mSave.setEnabled(true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message passed in is not shown; the user always sees the fixed submit-failure text.
        ToastUtils.showShort(mContext, R.string.text_submit_comment_fail);
    }

    @Override
    public void onSubmitCommentResult(BaseResult s) {
        // 对发布回调判断
        if (ResultUtil.isOK(s)) {
            initIntegral();
            if ("article".equals(sysCode) || "live".equals(sysCode) || "subject".equals(sysCode)) {
                RecommendAnalysisUtils.eventComment(mContext, submitData.getArticleId(), "");
            }
            AnalyticsManager.eventComment(mContext,articleId,"",submitData.getContent());
            ToastUtils.showShort(mContext, R.string.text_submit_comment_success);
            // Builds the new comment locally so the caller can show it; it is passed as Gson JSON
            // under the "data" extra with RESULT_OK.
            if (!notOnResult) {
                Intent intent = new Intent();
                CommentData data = new CommentData();
                // The parent is the comment being answered and is null for a top-level comment;
                // only replies also get a one-item replies list holding that parent.
                data.setParent(commentData);
                if (commentData != null) {
                    ArrayList<CommentData> commentDatas = new ArrayList<>();
                    commentDatas.add(commentData);
                    data.setReplies(commentDatas);
                }
                // Line breaks are flattened to spaces in the returned copy; the submitted text
                // keeps them.
                data.setContent(replaceBlank(submitData.getContent()));
                data.setArticleId(submitData.getArticleId());
                data.setCategoryId(submitData.getCategoryId());
                data.setSysCode(submitData.getSysCode());
                data.setImageUrls(submitData.getImageUrls());
                // The first image URL, if any, is also used as the single image.
                if (CheckUtils.isNoEmptyList(submitData.getImageUrls())) {
                    data.setImage(submitData.getImageUrls().get(0));
                }
                data.setUserIcon(submitData.getUserIcon());
                data.setUsername(submitData.getUserName());
                data.setUserName(submitData.getUserName());
                data.setUserOpenId(submitData.getUserOpenId());
                data.setUserSysType(submitData.getUserSysType());
                // Timestamp is the current time formatted by TimeUtils.getUtcTime.
                data.setDate(TimeUtils.getUtcTime(new Date().getTime()));
                Gson gson = new Gson();
                intent.putExtra("data", gson.toJson(data));
                setResult(RESULT_OK, intent);
            }
            back();
            FZAnalyticsUtil.getInstance().eventArticleComment(categoryName, articleId);
        } else {
            back();
            // A result that is not OK also closes the screen, shows the failure toast, and sets no
            // result.
            ToastUtils.showShort(mContext, R.string.text_submit_comment_fail);
        }
    }

    /**
     * Replaces each carriage return and each line feed separately, so "a\r\nb" becomes "a  b" with
     * two spaces; null input gives "".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the wave animation before the activity is torn down.
        if (mSiriView != null) {
            mSiriView.stop();
        }
        super.onDestroy();
    }

    @Override
    public void finishAnim() {
        // Exit animation that slides the window out toward the bottom.
        super.overridePendingTransition(0, R.anim.common_out_to_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker returns are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Image and video pickers share this request code, so the chosen item's MIME type decides
        // which branch runs.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (submitData == null) {
                submitData = new CommentSubmitData();
            }
            String pictureType;
            String path;
            // Both pickers use single selection, so only the first item is read.
            LocalMedia media = selectList.get(0);
            pictureType = media.getMimeType().toLowerCase();
            path = LocalImageUtils.getMediaPath(media);
            File file = new File(path);
            MLog.s("media:path=" + path);
            MLog.s("media:pictureType=" + pictureType);
            // An image is attached only when LocalImageUtils.checkUpLoadImage accepts it; the
            // local path is stored and previewed.
            if (PictureMimeType.isHasImage(pictureType)) {
                if (LocalImageUtils.checkUpLoadImage(mContext, media)) {
                    submitData.setImagePath(path);
                    mImg.setImageURI(Uri.fromFile(file));
                    mImg.setVisibility(View.VISIBLE);
                    mDelete_img.setVisibility(View.VISIBLE);
                }
            } else if (PictureMimeType.isHasVideo(pictureType)) {
                // 视频只支持mp4，大小控制在 10M 以内
                if (!pictureType.contains("mp4")) {
                    ToastUtils.showShort(mContext, "只支持mp4格式的视频上传");
                    return;
                } else {
                    // The limit is 1024 * 1024 * 10 = 10,485,760 bytes; a file of exactly that
                    // size passes, and the size is only checked when the file exists.
                    if (file.exists() && file.length() > (1024 * 1024 * 10)) {
                        ToastUtils.showShort(mContext, "“视频不能超过10M");
                        return;
                    }
                }

                // The local file path is stored as the video URL, and Glide draws a preview from
                // the file.
                submitData.setVideoUrl(path);
                mVideo.setVisibility(View.VISIBLE);
                mDelete_video.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(file).into(mVideo);
            }
        }
    }

    /**
     * Assigned in initView; both pickers pass it as their camera output path.
     */
    private String outCameraPath;

    /**
     * 添加图片
     */
    private void addPic() {
        // The gallery opens only after storage permission is granted; on denial nothing happens.
        FilePermissionUtils.requestStorageNeedPermissions(this, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // Single image pick with a camera button, compression for images of 100 KB and
                // over, no cropping and no GIFs; the result returns to onActivityResult.
                PictureSelector.create(CommentEditActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_styleFont)//主题样式
                        .selectionMode(PictureConfig.SINGLE)//单选
                        .isPreviewImage(true)//是否可预览图片
                        .isCamera(true)//是否显示拍照按钮
                        .isZoomAnim(true)//图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)
                        // 是否可裁剪
                        .enableCrop(false)
                        .compress(true)//是否压缩
                        .withAspectRatio(1, 1)
                        .isGif(false)//是否显示gif图片
                        .synOrAsy(true)//同步true或异步false 压缩
                        .scaleEnabled(true)//裁剪是否可放大缩小图片
                        .isDragFrame(true)
                        .minimumCompressSize(100)//小于多少kb的图片不压缩
                        .setOutputCameraPath(outCameraPath)
                        .imageEngine(PictureImageEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                //权限失败
            }
        });
    }

    /**
     * 添加视频
     */
    private void addVideo() {
        // Opens the video gallery directly, without its own permission request, with the camera
        // button and 1:1 circular crop settings; the result also returns under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_styleFont)//主题样式
                .selectionMode(PictureConfig.SINGLE)//单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .isGif(true)// 是否显示gif图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .synOrAsy(true)//同步true或异步false 压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .videoQuality(0)// 视频录制质量 0 or 1
                .imageEngine(PictureImageEngine.createGlideEngine())// 图片加载引擎
                .setOutputCameraPath(outCameraPath)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * 删除图片
     */
    private void deletePic() {
        // Clears the attachment with an empty path rather than null.
        mImg.setVisibility(View.GONE);
        mDelete_img.setVisibility(View.GONE);
        submitData.setImagePath("");
    }

    /**
     * 删除视频
     */
    private void deleteVideo() {
        mVideo.setVisibility(View.GONE);
        mDelete_video.setVisibility(View.GONE);
        submitData.setVideoUrl("");
    }

    /**
     * 获取当前应用名称
     *
     * @param context
     * @return
     */
    private static String getAppName(Context context) {
        // Returns the application's label, or "" if the package cannot be found.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 评论成功积分
     */
    private void initIntegral() {
        // Asks the user module to award points for the comment; a non-null result is shown as a
        // toast through the application context, which still works after this screen is gone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code",  isReply?"reply_comment": "add_comment");
        map.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    ToastUtils.showShort(BaseApplication.getContext(), (String) data);
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });

        RouterDataManager.doUserMethod(CommentEditActivity.this, "integral", map);

    }




    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //按住说话
        if (v.getId() == com.ixvatro.voice.R.id.speechBtn) {
            switch (event.getAction()) {
                //按住开始识别
                case MotionEvent.ACTION_DOWN:
                    mPop_tv_cancel_send_tip.setText("语音输入中,松手确认…");
                    isActionUp = false;
                    isCancleSendSpeech = false;
                    startRecord();
                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(mContext, com.ixvatro.voice.R.drawable.voice_speak_pressed_image));
                    break;
                //抬起结束识别
                case MotionEvent.ACTION_UP:
                    mPop_tv_cancel_send_tip.setText("长按开始语音输入");
                    mPop_tv_error_text.setText("");
                    isActionUp = true;
                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(mContext, com.ixvatro.voice.R.drawable.voice_speak_normal_image));
                    stopRecord();
                    break;
                default:
                    break;
            }
            // Returning true consumes the press so the later ACTION_UP is delivered here.
            return true;
        }
        return false;
    }

    /**
     * Starts the recognizer with this activity as listener, then asks the video module to pause
     * playback.
     */
    private void startRecord() {
        SpeechRecognizerUtil.startListening(mContext, this);
        //声音暂停
        RouterDataManager.doVideoMethod(mContext, "onPause", null);
    }

    /**
     * Resumes video playback, then stops the recognizer.
     */
    protected void stopRecord() {
        //声音恢复
        RouterDataManager.doVideoMethod(mContext, "onResume", null);
        SpeechRecognizerUtil.stopListening();
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Each volume report sets the height of the SiriView wave.
        mSiriView.setWaveHeight(volume);
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onResult(String text, boolean isFinal) {
        // Each result is appended to the spoken-text label and inserted at the cursor position.
        mPop_tv_user_speak_text.setText(mPop_tv_user_speak_text.getText() + text);
        int selectionStart =  mEdit.getSelectionStart();
        mEdit.getText().insert(selectionStart,text);
        // The cursor is clamped because the length filter may drop part of the insert: at 298
        // characters with the cursor at the end, a 5-character result keeps 2, and min(303, 300)
        // puts the cursor at 300.
        mEdit.setSelection(Math.min(selectionStart + text.length(), mEdit.getText().length()));
        // Inserting fires the text watcher as well; this sets the same counter directly.
        mTv_remain.setText(mEdit.getText().toString().length() + "/" + COUNT);

    }

    @Override
    public void onError(String errorMessage) {
        // The error text stays until the next button release clears it.
        mPop_tv_error_text.setText(errorMessage);
    }
}
