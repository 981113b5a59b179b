/*
 * A bottom bar for detail pages holding a comment entry, a comment count and icon that open the
 * comment list, a praise button with its count, a share button and a voice comment button. The
 * constructor inflates the layout, binds the child views, applies the theme and praise visibility
 * from XML attributes, then registers click listeners. setData stores the article that every later
 * click and icon update reads, fills the share data and counts, and restores the praised state
 * from PraiseHelper. Clicks route through onClick to comment entry, praise, the comment list or
 * the voice dialog, which feeds recognized text back into the comment entry.
 */
package com.ixvatro.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.utils.ClickFilter;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.PraiseInfo;
import com.ixvatro.detail.manager.PraiseHelper;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareButton;

import java.util.HashMap;

/**
 * 通用的详情页面底部控制区域
 */
public class DetailBottomBar extends FrameLayout implements View.OnClickListener {

    // 亮色
    public static final int THEME_LIGHT = 0;
    // 暗色
    public static final int THEME_DARK = 1;

    // 评论
    private RelativeLayout mCommentlay;
    /**
     * Opens the full comment list; its image switches to the "_r" variant when the article already
     * has comments.
     */
    private ImageView mComment;
    /**
     * Count text formatted by setCommentNum and hidden when zero.
     */
    private TextView mCommentnum;

    // 点赞
    private ImageView mPhraise;
    /**
     * Praise count formatted by setPhraiseNum; it follows the praise icon's visibility from
     * attributes and is hidden for threads.
     */
    private TextView mPhraiseNum;

    // 分享
    private ShareButton mShare;

    // 语音评论
    private ImageView mVoiceBtn;
    /**
     * Recolored together with the count texts in the dark theme.
     */
    private TextView mSpeakTips;

    // 主题的亮暗
    boolean isDark;
    // 是否已点赞
    private boolean isPraised;
    // 文章的数据
    private ArticleDetailData articleDetailData;
    // 点击速率
    private ClickFilter clickFilter;

    public DetailBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public DetailBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The order matters: bindViews must run after inflation so findViewById finds the children,
     * and before initAttrs and bindListener, which both use those fields.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_detail_bottombar, this, true);
        bindViews();
        initAttrs(context, attrs);
        bindListener();
        // Created last; doCommentPage checks it for null before use.
        clickFilter = new ClickFilter();
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Theme defaults to light and praise visibility to shown when the attributes are absent. A
        // theme value other than 0 or 1 keeps the layout's own colors and leaves isDark false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailBottomBar);
        int theme = typedArray.getInt(R.styleable.DetailBottomBar_showTheme, THEME_LIGHT);
        boolean onPraise = typedArray.getBoolean(R.styleable.DetailBottomBar_showPraise, true);

        if (theme == THEME_LIGHT) {
            isDark = false;
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            mCommentlay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_comment));
            mShare.setImageResource(R.drawable.btn_share);
        } else if (theme == THEME_DARK) {
            isDark = true;
            setBackgroundColor(Color.parseColor("#1A1A1A"));
            mCommentlay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_comment_dark));
            mShare.setImageResource(R.drawable.btn_share_dark);
            mPhraiseNum.setTextColor(Color.parseColor("#B1B1B1"));
            mCommentnum.setTextColor(Color.parseColor("#B1B1B1"));
            mSpeakTips.setTextColor(Color.parseColor("#B1B1B1"));
        }
        mPhraise.setVisibility(onPraise ? VISIBLE : GONE);
        // The count copies the icon's visibility so both are shown or hidden together.
        mPhraiseNum.setVisibility(mPhraise.getVisibility());
        typedArray.recycle();
    }

    private void bindViews() {
        mCommentlay = (RelativeLayout) findViewById(R.id.commentlay);
        mComment = (ImageView) findViewById(R.id.comment);
        mCommentnum = (TextView) findViewById(R.id.commentnum);
        mPhraise = (ImageView) findViewById(R.id.phraise);
        mPhraiseNum = (TextView) findViewById(R.id.phraiseNum);
        mShare = (ShareButton) findViewById(R.id.share);
        mVoiceBtn = (ImageView) findViewById(R.id.voiceBtn);
        mSpeakTips = (TextView) findViewById(R.id.speakTips);
    }

    private void bindListener() {
        mCommentlay.setOnClickListener(this);
        mComment.setOnClickListener(this);
        mPhraise.setOnClickListener(this);
        mCommentnum.setOnClickListener(this);
        mVoiceBtn.setOnClickListener(this);
    }

    /**
     * 设置文章详情数据
     */
    public void setData(ArticleDetailData articleDetailData) {
        // Must be called before any click or praise action, since those read articleDetailData
        // directly; link articles get no generated share image.
        this.articleDetailData = articleDetailData;
        mShare.setCreateImg(!"link".equals(this.articleDetailData.getType()));
        mShare.setData(DetailUtil.articleDataToShare(articleDetailData));

        setCommentNum(articleDetailData.getComments(), mCommentnum);
        // The comment icon uses its "_r" variant whenever the count is above zero, in both themes.
        if (isDark) {
            mComment.setImageResource(articleDetailData.getComments() > 0 ? R.drawable.btn_commentnum_dark_r : R.drawable.btn_commentnum_dark);
        } else {
            mComment.setImageResource(articleDetailData.getComments() > 0 ? R.drawable.btn_commentnum_r : R.drawable.btn_commentnum);
        }

        // 帖子 不展示点赞
        if ("threads".equals(articleDetailData.getSysCode())) {
            mPhraiseNum.setVisibility(GONE);
            mPhraise.setVisibility(GONE);
        } else {
            // 本地缓存和网络请求的点赞数据进行对比 取最大的值
            int praiseNum = Math.max(PraiseHelper.getPraiseNum(this.articleDetailData.getArticleId(),
                    this.articleDetailData.getSysCode()), this.articleDetailData.getLikes());
            // The larger of the cached and server like counts is written back into the data, so
            // later increments and icon choices start from it; for example, a cache of 12 and a
            // server count of 10 give 12.
            this.articleDetailData.setLikes(praiseNum);

            setPhraiseNum(praiseNum, mPhraiseNum);
            // 获取缓存中的点赞数据
            isPraised = PraiseHelper.isPraised(articleDetailData.getArticleId(),
                    articleDetailData.getSysCode(), "");
            // 求助的信息
            if ("help".equals(articleDetailData.getType())) {
                // Help posts always start unpraised whatever the cache holds, and their praise
                // button stays usable only when helpStatus is 1.
                isPraised = false;
                //求助 就不涉及暗黑了直接改颜色好了
                mPhraiseNum.setTextColor(Color.parseColor("#FF6161"));
                if (this.articleDetailData.getHelpStatus() != 1) {
                    mPhraise.setEnabled(false);
                }
            }

            // Runs after likes is settled, since the icon choice depends on whether likes is above
            // zero.
            setPraiseIcon(isPraised);
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A tap on the comment area opens an empty comment input, while the comment icon opens the
        // full comment list.
        if (id == R.id.commentlay) {
            doComment("");
        } else if (id == R.id.phraise) {
            doPhraise();
        } else if (id == R.id.comment) {
            doCommentPage();
        } else if (id == R.id.voiceBtn) {
            showVoiceDialog();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Forwards the state to the comment area, praise icon, comment icon and share button so
        // they follow the bar.
        super.setEnabled(enabled);
        mCommentlay.setEnabled(enabled);
        mPhraise.setEnabled(enabled);
        mComment.setEnabled(enabled);
        mShare.setEnabled(enabled);
    }

    /**
     * 弹出语音评论对话框
     */
    public void showVoiceDialog() {

        // Without a login, the login page is opened for result with request code 1000 and path
        // showDialog; getContext must be an Activity for this cast.
        if (!isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("path","showDialog");
            RouterHelper.openForResult(
                    (Activity) getContext(),
                    "/usercenter/login",
                    bundle,
                    1000,
                    null,
                    null
            );
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        //语音输入结果的回调
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The voice module returns the recognized text as a String; null results are
                // dropped, and others prefill the comment input.
                if (data != null) {
                    doComment((String) data);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
        //调用语音评论的库弹出对话框
        RouterDataManager.doVoiceMethod(getContext(), "showDialog", params);
    }

    /**
     * 弹出本站的评论输入框
     */
    private void doComment(String text) {
        // Opens the comment input through the router as a new top-level comment (isReply false),
        // prefilled with text, which is empty for a plain tap.
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleDetailData.getArticleId());
        params.put("text", text);
        params.put("sysCode", articleDetailData.getSysCode());
        params.put("categoryId", articleDetailData.getCategoryId());
        params.put("isReply", false);
        params.put("categoryName", articleDetailData.getCategoryName());
        RouterDataManager.doCommentMethod(getContext(), "comment", params);
    }

    /**
     * 执行点赞逻辑
     */
    private void doPhraise() {
        // An already praised article is ignored, so praise can only be added here, never removed.
        if (isPraised) {
            return;
        }
        // The icon stays disabled until the request answers, which blocks repeated taps while one
        // is in flight; both callbacks enable it again.
        mPhraise.setEnabled(false);
        PraiseInfo praiseInfo = new PraiseInfo();
        praiseInfo.setArticleId(articleDetailData.getArticleId());
        praiseInfo.setPraised(1);
        praiseInfo.setSyscode(articleDetailData.getSysCode());
        praiseInfo.setType(articleDetailData.getType());
        try {
            praiseInfo.setNum(articleDetailData.getLikes());
        } catch (Exception e) {
        }

        PraiseHelper.praiseArticle(getContext(),
                praiseInfo,
                new PraiseHelper.PraiseCallBack<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        mPhraise.setEnabled(true);
                        // isPraised is false on entry, so this flip always sets it true, and the
                        // local count then rises by one; for example, 12 becomes 13.
                        isPraised = !isPraised;
                        if (isPraised) {
                            try {
                                int likes = articleDetailData.getLikes();
                                articleDetailData.setLikes(++likes);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setPhraiseNum(articleDetailData.getLikes(), mPhraiseNum);
                        }

                        setPraiseIcon(isPraised);

                        // Three seconds later, help posts go back to the unpraised state and icon
                        // so they can be praised again; other types keep the praised state.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if ("help".equals(articleDetailData.getType())) {
                                    isPraised = false;
                                    setPraiseIcon(isPraised);
                                }
                            }
                        }, 3000);

                        // Recommendation tracking goes out only for sysCode article; the two
                        // analytics events below go out for every success.
                        if ("article".equals(articleDetailData.getSysCode())) {
                            RecommendAnalysisUtils.eventLike(getContext(), articleDetailData.getArticleId(), articleDetailData.getRec_requestid());
                        }

                        FZAnalyticsUtil.getInstance().eventArticleLike(articleDetailData.getCategoryName(), articleDetailData.getArticleId());
                        AnalyticsManager.eventPraise(getContext(), articleDetailData.getArticleId(), articleDetailData.getShareUrl());
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mPhraise.setEnabled(true);
                        if (throwable != null) {
                            // A failure whose message is login gets no toast; any other failure,
                            // or a null throwable, shows the network error toast.
                            if ("login".equals(throwable.getMessage())) {
                                mPhraise.setEnabled(true);
                            } else {
                                ToastUtils.showShort(getContext(),
                                        R.string.net_error_message);
                            }
                        } else {
                            ToastUtils.showShort(getContext(),
                                    R.string.net_error_message);
                        }
                    }
                });
    }

    /**
     * 根据点赞的状况设置点赞的图标UI
     */
    private void setPraiseIcon(boolean isPraise) {
        // 判断是否是求助信息
        if ("help".equals(articleDetailData.getType())) {
            // Help posts use their own pair of icons regardless of theme or count.
            if (isPraise) {
                // 求助已点赞的图标
                mPhraise.setImageResource(R.drawable.help_gooded);
            } else {
                // 求助未点赞的图标
                mPhraise.setImageResource(R.drawable.help_good);
            }
        } else {
            // Non-help icons pick the "_r" variant when likes is above zero; praised icons are the
            // same in both themes, and only unpraised ones differ by theme.
            int praiseNum = articleDetailData.getLikes();
            if (isDark) {
                if (isPraise) {
                    mPhraise.setImageResource(praiseNum > 0 ? R.drawable.btn_gooded_r : R.drawable.btn_gooded);
                } else {
                    mPhraise.setImageResource(praiseNum > 0 ? R.drawable.btn_good_dark_r : R.drawable.btn_good_dark);
                }
            } else {
                if (isPraise) {
                    mPhraise.setImageResource(praiseNum > 0 ? R.drawable.btn_gooded_r : R.drawable.btn_gooded);
                } else {
                    mPhraise.setImageResource(praiseNum > 0 ? R.drawable.btn_good_r : R.drawable.btn_good);
                }
            }
        }
    }

    public void doCommentPage() {
        // The click filter limits how often the comment list opens; article fields go as strings
        // and the share parameters as a parcelable.
        if (clickFilter != null && clickFilter.isClickable()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", articleDetailData.getTitle());
            bundle.putString("date", articleDetailData.getDate());
            bundle.putString("source", articleDetailData.getSource());
            bundle.putString("authors", articleDetailData.getAuthors());
            bundle.putString("articleId", articleDetailData.getArticleId());
            bundle.putString("sysCode", articleDetailData.getSysCode());
            bundle.putString("categoryId", articleDetailData.getCategoryId());
            // The comment count travels as text; for example, 42 becomes "42".
            bundle.putString("count", "" + articleDetailData.getComments());
            bundle.putString("categoryName", articleDetailData.getCategoryName());
            bundle.putParcelable("shareParams", DetailUtil.articleDataToShare(articleDetailData));
            RouterHelper.open(getContext(), "/comment/list",
                    bundle);
        }
    }

    /**
     * Zero hides the view but keeps its space, and counts above 100,000,000 show a fixed label.
     * From 1,000,000 up, the count shows in ten-thousands with a w suffix; for example, 2,345,678
     * gives 234w. Other positive counts show in full, and negative counts leave the text empty but
     * visible.
     */
    public static void setCommentNum(int num, TextView textView) {
        textView.setVisibility(VISIBLE);
        String numString = "";
        if (num == 0) {
            numString = "";
            textView.setVisibility(INVISIBLE);
        } else if (num > 100000000) {
            numString = "过亿";
        } else if (num >= 1000000) {
            numString = (num / 10000) + "w";
        } else if (num > 0) {
            numString = num + "";
        }
        textView.setText(numString);
    }

    /**
     * Same rules as setCommentNum, applied to the praise count; for example, 999,999 stays 999999
     * and 1,000,000 becomes 100w.
     */
    public static void setPhraiseNum(int num, TextView textView) {
        textView.setVisibility(VISIBLE);
        String numString = "";
        if (num == 0) {
            numString = "";
            textView.setVisibility(INVISIBLE);
        } else if (num > 100000000) {
            numString = "过亿";
        } else if (num >= 1000000) {
            numString = (num / 10000) + "w";
        } else if (num > 0) {
            numString = num + "";
        }
        textView.setText(numString);
    }

    private boolean isLogin() {
        Object isLoginObj = RouterDataManager.doUserMethod(getContext(),
                "isLogined", null);
        // A null router result counts as logged out; any other result must be a Boolean for the
        // cast.
        return isLoginObj != null && (boolean) isLoginObj;
    }

}
