/*
 * Final form for composing a question. The incoming AskSubmitInfo already holds the area, type,
 * city and leader choices; the form shows them and collects a title, content, real name, phone and
 * media attachments. submit() checks the fields, writes them into that same object and passes it
 * to the injected presenter. The presenter replies through showLoading, hideLoading and
 * onSubmitResult. On success a dialog is shown, and when it is dismissed the screen sets RESULT_OK
 * and closes, so earlier step screens that close on RESULT_OK close in turn.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskRealInfo;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.bean.AttachmentInfo;
import com.ixvatro.ask.di.component.DaggerAskEditStep1Component;
import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;
import com.ixvatro.ask.mvp.presenter.AskEditStep1Presenter;
import com.ixvatro.ask.mvp.ui.adapter.AskImageAdapter;
import com.ixvatro.ask.widget.AskSuccessDialog;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ask/edit_step1")
public class AskEditStep1Activity extends BaseToolBarActivity<AskEditStep1Presenter> implements AskEditStep1Contract.View {


    private TextView mTv_clean;
    private TextView mCity;
    private TextView mAskArea;
    private TextView mAskType;
    private TextView mLeaderName;
    private EditText mEd_title;
    private EditText mEd_content;
    private TextView mTv_agree;
    private TextView mSubmit;
    /**
     * This object is read from the intent in initView and filled in by submit() before it is sent.
     */
    private AskSubmitInfo askSubmitInfo;
    private TextView mRealName;
    private TextView mPhone;
    private TextView mTitle_count;
    private TextView mTv_char_number;
    private RecyclerView mPicList;
    /**
     * The adapter holds the current media selection; addImg() and submit() both read from it.
     */
    private AskImageAdapter askImageAdapter;
    private RelativeLayout mLayout5;
    String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_edit_step1;
    }

    @Override
    public boolean useToolBar() {
        // The layout has its own back_icon and more views, so the base toolbar is switched off.
        return false;
    }

    private void bindViews() {
        mAskType = findViewById(R.id.askType);
        mAskArea = findViewById(R.id.askArea);
        mEd_title = findViewById(R.id.ed_title);
        mTitle_count = findViewById(R.id.title_count);
        mEd_content = findViewById(R.id.ed_content);
        mLayout5 = findViewById(R.id.layout5);
        mTv_char_number = findViewById(R.id.tv_char_number);
        mTv_clean = findViewById(R.id.tv_clean);
        mCity = findViewById(R.id.city);
        mTv_agree = findViewById(R.id.tv_agree);
        mSubmit = findViewById(R.id.submit);
        mLeaderName = findViewById(R.id.leaderName);
        mRealName = findViewById(R.id.realName);
        mPhone = findViewById(R.id.phone);
        mPicList = findViewById(R.id.picList);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component sets mPresenter and binds this activity as the contract view; this must
        // happen before submit() calls mPresenter.
        DaggerAskEditStep1Component//如找不到该类，请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bindViews();
        mTv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEd_content.setText("");
            }
        });

        mEd_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only shows the length; for example, a 5-character title shows
                // "5/22".
                mTitle_count.setText(s.length() + "/22");
            }
        });

        mEd_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This counter works the same way as the title counter, so 120 characters shows
                // "120/500".
                mTv_char_number.setText(s.length() + "/500");
            }
        });

        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });


        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });


        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.open(mContext, "/ask/ask_help");
            }
        });


        // The caller must put an AskSubmitInfo under "data"; the lines below use it with no null
        // check.
        askSubmitInfo = getIntent().getParcelableExtra("data");
        mAskArea.setText(askSubmitInfo.getDomainStr());
        mAskType.setText(askSubmitInfo.getTypeStr());
        mCity.setText(askSubmitInfo.getCityStr());
        mLeaderName.setText(askSubmitInfo.getGovermentStr());
        //查看隐私保护
        SpannableString string = new SpannableString("为了更好地协调解决具体问题,请您如实填写相关信息。关于隐私权保护的条款请参阅:《管理条例·隐私权保护》");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.theme_color2));
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "askprivacy");
                // Opens the shared agreement screen with key "askprivacy" so it shows the privacy
                // terms.
                RouterHelper.open(mContext, "/usercenter/agreement", bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline; the colour of the link comes from the ForegroundColorSpan
                // instead.
                ds.setUnderlineText(false);
            }
        };
        // The offsets 39 to 51 cover the bracketed title 《管理条例·隐私权保护》, the last 12 characters of
        // the 51-character sentence, so changing the wording means changing these offsets too.
        string.setSpan(span, 39, 51, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(click, 39, 51, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_agree.setText(string);
        // A transparent highlight stops a coloured box from flashing over the link when it is
        // tapped.
        mTv_agree.setHighlightColor(android.graphics.Color.TRANSPARENT);
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        mTv_agree.setMovementMethod(LinkMovementMethod.getInstance());

        // The same column count goes to the layout manager and to the spacing decoration so the
        // gaps line up with the 3 columns.
        final int spanCount = 3;
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
        mPicList.setLayoutManager(manager);
        askImageAdapter = new AskImageAdapter(this, new AskImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                addImg();
            }
        });
        mPicList.setAdapter(askImageAdapter);
        // The false argument leaves out spacing along the outer edges of the grid.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, (int) getResources().getDimension(R.dimen.ask_pading), false);
        mPicList.addItemDecoration(itemDecoration);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(mContext, message);
    }

    public void addImg() {
        // Opens a gallery for images and video. The limit comes from the adapter's getSelectMax
        // and the current list is passed in as already selected, so the returned list is the whole
        // new selection and not just the additions.
        PictureSelector.create(AskEditStep1Activity.this)
                .openGallery(PictureMimeType.ofAll())
                .isWithVideoImage(true)//是否显示视频
                .theme(R.style.picture_default_styleFont)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)//是否预览
                .isCamera(true)//拍照按钮
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .isEnableCrop(false)                                      // 是否裁剪
                .isCompress(true)                                        // 是否压缩
                .withAspectRatio(1, 1)                             // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)   // 是否显示gif图片
                .circleDimmedLayer(false)                                   // 是否圆形裁剪
                .showCropFrame(false)                                       // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)                             // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .synOrAsy(true)    //同步false或异步true
                .scaleEnabled(true)                                        // 裁剪是否可放大缩小图片
                .isDragFrame(true)                              //是否可拖动裁剪框(固定)
                .isPreviewVideo(true)
                .maxVideoSelectNum(1)
                .minVideoSelectNum(0)
                .videoMaxSecond(30)
                .handleVideoSecond(5 * 60)                             //视频最多多少秒
                .videoMaxFile(100)
                .maxSelectNum(askImageAdapter.getSelectMax())
                .selectionData(askImageAdapter.getList())                //上次已选的图片
                .imageEngine(PictureImageEngine.createGlideEngine())
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // The returned list replaces the adapter's list, because the earlier choices
                    // were sent in as the starting selection.
                    askImageAdapter.setList(list);
                    break;
                // When a child screen started with request code 90 returns OK, this screen passes
                // RESULT_OK back and closes.
                case 90:
                    setResult(RESULT_OK);
                    back();
                    break;
            }
        }
    }

    private void submit() {
        // The checks run in this order: phone, title, content, then network. The first one that
        // fails shows a toast and returns without changing askSubmitInfo. An empty phone shows the
        // phone field's hint as the message, so that hint must be set.
        if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            ToastUtils.showShort(this, mPhone.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(mEd_title.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写问题标题");
            return;
        }

        if (TextUtils.isEmpty(mEd_content.getText().toString().trim())) {
            ToastUtils.showShort(this, "请填写问题内容");
            return;
        }

        if (!NetworkUtils.isNetConnected(mContext)) {
            ToastUtils.showShort(mContext, R.string.net_error_message);
            return;
        }

        // All values are trimmed, so text made only of spaces has already failed the checks above.
        askSubmitInfo.setSubject(mEd_title.getText().toString().trim());
        askSubmitInfo.setContent(mEd_content.getText().toString().trim());
        // The user id and nickname come from the user module by method name and fall back to ""
        // when nothing is returned.
        askSubmitInfo.setUserId(getOpenId());
        askSubmitInfo.setNickName(getNickName());
        askSubmitInfo.setMobile(mPhone.getText().toString().trim());
        AskRealInfo infoBean = new AskRealInfo();
        infoBean.setRealName(mRealName.getText().toString().trim());
        infoBean.setPhone(mPhone.getText().toString().trim());
        askSubmitInfo.setInfo(infoBean);
        // Attachments are only set when the adapter's list is non-null; an empty list gives an
        // empty attachment list. Each item becomes a path from LocalImageUtils.getMediaPath.
        List<LocalMedia> list = askImageAdapter.getList();
        if (list != null) {
            ArrayList<AttachmentInfo> lists = new ArrayList<>();
            for (LocalMedia media : list) {
                AttachmentInfo attachmentInfo = new AttachmentInfo();
                attachmentInfo.setAttachment(LocalImageUtils.getMediaPath(media));
                lists.add(attachmentInfo);
            }
            askSubmitInfo.setAttachmentInfo(lists);
        }

        // The button is disabled before the request so a double tap cannot send the question
        // twice. It is enabled again by hideLoading or by a failed result.
        mSubmit.setEnabled(false);
        mPresenter.submit(askSubmitInfo);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }

    @Override
    public void onSubmitResult(AskSubmitResult askSubmitResult) {
        // ResultUtil.isOK decides success. Only on success does the dialog's dismissal set
        // RESULT_OK and close the screen.
        if (ResultUtil.isOK(askSubmitResult)) {
            AskSuccessDialog.showDialog(mContext, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setResult(RESULT_OK);
                    back();
                }
            });

        } else {
            ToastUtils.showShort(mContext, "提交失败");
            // Enabling the button again lets the user retry after a failed submit.
            mSubmit.setEnabled(true);
        }
    }

    //获取openID
    private String getOpenId() {
        // The user module is called by method name. A null result becomes ""; any other result is
        // cast to String.
        Object object = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        if (object != null) {
            return (String) object;
        } else {
            return "";
        }
    }

    private String getNickName() {
        Object object = RouterDataManager.doUserMethod(mContext, "getNickName", null);
        if (object != null) {
            return (String) object;
        } else {
            return "";
        }
    }

    private String getAvatar() {
        Object object = RouterDataManager.doUserMethod(mContext, "getAvatar", null);
        if (object != null) {
            return (String) object;
        } else {
            return "";
        }
    }

    //    获取绑定手机 - 内置方法名称 getBindPhone
    public static String getBindPhone(Context context) {
        // Because the result is joined to "", a null result becomes the text "null" here, unlike
        // the getters above, which return "".
        return "" + RouterDataManager.doUserMethod(context, "getBindPhone", null);
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
        // Loading ending enables the button again, whatever the result was.
        mSubmit.setEnabled(true);
    }
}
