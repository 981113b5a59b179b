/*
 * Bottom popup that lists comments for one article, takes up four fifths of the screen height, and
 * has header labels for the comment and like totals. Callers pass the article details through
 * setData before the popup is created. onCreate then builds the views and runs initData, which
 * loads the first page with an empty cursor and sets up the article like button. Further pages
 * load when the list is pulled from the end, using the adapter's max id as the cursor. Errors
 * either show a toast or put the empty view into retry mode. onActivityResult forwards result
 * codes 1000 and 2000 to the router or to CommentManager.
 */
package com.ixvatro.comment.mvp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatro.android.style.StyleManager;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.comment.mvp.ui.adapter.CommentListDialogAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class CommentListDialog2 extends BottomPopupView implements SimpleRecyclerListener {

    /**
     * The constructor casts the context to Activity, so passing any other Context throws
     * ClassCastException.
     */
    private Activity mContext;
    private SimpleRecyclerView mSimpleRecyclerView;
    private RecyclerView recyclerView;
    private CommentListDialogAdapter mCommentListDialogAdapter;
    private PDEmptyView mPdEmptyView;
    /**
     * Starts as "" so the first non-null article id passed to initData always differs and triggers
     * a load.
     */
    private String mArticleId = "";
    private String pageToken = "";
    private String mSysCode;
    private String mCategoryId;
    private RouterDataCallBack mRouterDataCallBack;
    private TextView mTvAllComments;
    private TextView mTvAllThumb;
    /**
     * mLikes is the live article like count that the praise callback increments; mComments keeps
     * the comment total given to initData.
     */
    private int mLikes;
    private int mComments;

    public CommentListDialog2(@NonNull Context context) {
        super(context);
        mContext = (Activity) context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_item_list_dialog;
    }

    @Override
    protected boolean needFixKeyboard() {
        return false;
    }

    /**
     * initData reads the fields filled by setData, so setData must run before the popup is
     * created, or every argument will still be null or 0.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData(sysCode, articleId, categoryId, pageToken, likes, comments, shareUrl, callBack);
    }

    private void initView() {
        View content = findViewById(R.id.content);
        // Four fifths of the screen height: a 2000 px screen gives a 1600 px content area, the
        // same value getMaxHeight returns.
        content.getLayoutParams().height = (int) ((DeviceParameter.getScreenHeight(mContext) / 5f) * 4);
        ImageView ivClose = findViewById(R.id.iv_close);
        mTvAllComments = findViewById(R.id.tv_all_comments);
        mTvAllThumb = findViewById(R.id.tv_dialog_fabulous);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mPdEmptyView = new PDEmptyView(mContext);

        mPdEmptyView.setEmptyResId(R.drawable.ic_no_comment_dark);
        mPdEmptyView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        mSimpleRecyclerView = findViewById(R.id.rv_comment_dialog);
        mPdEmptyView.setEmptyMode();
        // Auto load-more is off, so the next page is fetched only through the pull-from-end
        // gesture that calls loadMoreDataFromNet.
        mSimpleRecyclerView.getSmartRefreshLayout().setEnableAutoLoadMore(false);
        mSimpleRecyclerView.getSmartRefreshLayout().setEnableOverScrollBounce(false);
        mCommentListDialogAdapter = new CommentListDialogAdapter(mContext, null, "");
        SimpleRecyclerConfig mSimpleRecyclerConfig = new SimpleRecyclerConfig.Builder()
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .noMoreDataText("已显示全部内容")
                .adapter(mCommentListDialogAdapter)
                .listener(this)
                .isNotNestedScrollingEnable(true)
                .build();
        mSimpleRecyclerView.setConfig(mSimpleRecyclerConfig);
        recyclerView = mSimpleRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mCommentListDialogAdapter);
        // The write-comment entry sends a new top-level comment request (isReply false) for the
        // current article through the router.
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("articleId", mArticleId);
                map.put("sysCode", mSysCode);
                map.put("categoryId", mCategoryId);
                map.put("isReply", false);
                map.put("hint", "写评论...");
                map.put("categoryName", "小视频");
                RouterDataManager.doCommentMethod(mContext, "comment", map);
            }
        });
        StyleManager.setStyle(dialog.getWindow());
    }

    @Override
    protected int getMaxHeight() {
        return (int) ((DeviceParameter.getScreenHeight(mContext) / 5f) * 4);
    }

    /**
     * Values stored by setData and read once by onCreate when it calls initData.
     */
    private String sysCode;
    private String articleId;
    private String categoryId;
    private String shareUrl;
    private int likes;
    private int comments;
    private RouterDataCallBack callBack;

    public void setData(String sysCode, String articleId, String categoryId, String pageToken, int likes, int comments
            , String shareUrl, RouterDataCallBack callBack) {
        this.sysCode = sysCode;
        this.articleId = articleId;
        this.categoryId = categoryId;
        this.pageToken = pageToken;
        this.likes = likes;
        this.comments = comments;
        this.shareUrl = shareUrl;
        this.callBack = callBack;
    }

    /**
     * Resets and reloads only when articleId is non-null and differs from the article currently
     * shown. Calling it again with the same id changes nothing, including the callback and the
     * counts.
     */
    public void initData(String sysCode, String articleId, String categoryId, String pageToken, int likes, int comments
            , String shareUrl, RouterDataCallBack callBack) {
        if (articleId != null && !articleId.equals(mArticleId)) {
            mRouterDataCallBack = callBack;
            mSysCode = sysCode;
            mCategoryId = categoryId;
            // Clears the previous article's comments before showing the loading state and fetching
            // the first page.
            mCommentListDialogAdapter.setData(null, null);
            mArticleId = articleId;
            showLoading();
            getNewData();
            mLikes = likes;
            mComments = comments;

            // changeNum returns "" for zero, so the comment header falls back to "评论 0"; the like
            // label is left empty for zero.
            String commentText = changeNum(comments);
            if (TextUtils.isEmpty(commentText)) {
                commentText = "0";
            }
            mTvAllComments.setText("评论 " + commentText);
            mTvAllThumb.setText(changeNum(likes));

            HashMap<String, Object> map = new HashMap<>();
            map.put("articleId", mArticleId);
            map.put("sysCode", mSysCode);
            // The router's "isPraise" method decides whether the article is already liked; a liked
            // article's button is disabled and takes the theme colour.
            boolean isPraise = (Boolean) RouterDataManager.doDetailMethod(mContext, "isPraise", map);
            if (isPraise) {
                mTvAllThumb.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                mTvAllThumb.setEnabled(false);
                // The "_r" icon variants are chosen when the count given to initData is above
                // zero, both here and after a successful like.
                if (likes > 0) {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded_r, 0, 0, 0);
                } else {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded, 0, 0, 0);
                }
            } else {
                mTvAllThumb.setTextColor(Color.parseColor("#666666"));
                mTvAllThumb.setEnabled(true);
                if (likes > 0) {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_good_dark_r, 0, 0, 0);
                } else {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_good_dark, 0, 0, 0);
                }
                mTvAllThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Disabled before the router call so repeated taps send one request;
                        // onFailed enables it again.
                        mTvAllThumb.setEnabled(false);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("articleId", mArticleId);
                        map.put("sysCode", mSysCode);
                        // num carries the likes value given to initData, not mLikes.
                        map.put("num", likes);
                        map.put("callBack", new RouterDataCallBack() {
                            @Override
                            public void onSuccess(Object obj) {
                                // mLikes is incremented locally and reported to the caller as
                                // {"likes": mLikes}. The caller's callback must be non-null, since
                                // it is called without a check.
                                mLikes = mLikes + 1;
                                mTvAllThumb.setText(changeNum(mLikes));
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("likes", mLikes);
                                mRouterDataCallBack.onSuccess(map);
                                if (likes > 0) {
                                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded_r, 0, 0, 0);
                                } else {
                                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded, 0, 0, 0);
                                }
                                mTvAllThumb.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                                RecommendAnalysisUtils.eventLike(mContext, mArticleId, null);
                                FZAnalyticsUtil.getInstance().eventArticleLike("小视频", mArticleId);
                                AnalyticsManager.eventPraise(mContext, mArticleId, shareUrl);
                            }

                            @Override
                            public void onFailed(String msg) {
                                mTvAllThumb.setEnabled(true);
                                if (msg != null) {
                                    if ("login".equals(msg)) {
                                        mTvAllThumb.setEnabled(true);
                                    } else {
                                        ToastUtils.showShort(mContext, R.string.net_error_message);
                                    }
                                } else {
                                    ToastUtils.showShort(mContext, R.string.net_error_message);
                                }
                            }
                        });
                        RouterDataManager.doDetailMethod(mContext, "praise", map);
                    }
                });
            }
        }
    }

    /**
     * Loads the first page with an empty cursor. An OK result with null or no data leaves the
     * empty view in empty mode. Otherwise it fills the adapter and uses isMore to decide whether
     * pulling can load more.
     */
    private void getNewData() {
        CommentManager.getCommentList(mSysCode, mArticleId, "", new RxObserver<CommentListResult>() {
            @Override
            public void onError(int errorCode) {
                showMessage("");
            }

            @Override
            public void onNext(@NonNull CommentListResult result) {
                if (ResultUtil.isOK(result)) {

                    if (result.getData() == null || result.getData().size() == 0) {
                        mPdEmptyView.setEmptyMode();
                    } else {
                        mCommentListDialogAdapter.setData(result.getData(), result.getPage());
                        if (result.isMore()) {
                            mSimpleRecyclerView.setNoMoreData(false);
                        } else {
                            mSimpleRecyclerView.setNoMoreData(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 错误显示
     */
    private void showMessage(@NonNull String message) {
        // Failures with items already listed only show a toast. With an empty list, the empty view
        // switches to error mode and its refresh action reloads the first page.
        if (mCommentListDialogAdapter.getData().size() > 0) {
            ToastUtils.showShort(mContext, "网络不佳，请稍后再试");
        } else {
            mPdEmptyView.setErrorMode(0);
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // The reload runs 500 ms after the loading state is shown, posted on the
                    // main-thread handler.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getNewData();
                        }
                    }, 500);

                }
            });
        }

    }

    private void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void refreshDataFromNet() {
    }

    @Override
    public void loadMoreDataFromNet() {
        // The adapter's max id is the page cursor. The load-more animation is finished in both
        // onError and onNext, so the footer doesn't stay spinning.
        CommentManager.getCommentList(mSysCode, mArticleId, mCommentListDialogAdapter.getMaxId(), new RxObserver<CommentListResult>() {
            @Override
            public void onError(int errorCode) {
                mSimpleRecyclerView.loadMoreAnimateComplete();
                showMessage("");
            }

            @Override
            public void onNext(@NonNull CommentListResult result) {
                mSimpleRecyclerView.loadMoreAnimateComplete();
                if (ResultUtil.isOK(result)) {
                    // Appends the next page. Loading is switched off for later pulls only once
                    // isMore is false.
                    mCommentListDialogAdapter.addMoreData(result.getData(), result.getPage());
                    if (!result.isMore()) {
                        mSimpleRecyclerView.setNoMoreData(true);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    int code = data.getIntExtra("code", 0);
                    if (!TextUtils.isEmpty(path)) {
                        int transition = 0;
                        // "/comment/edit" opens with transition 1; every other path uses 0.
                        if (path.equals("/comment/edit")) {
                            transition = 1;
                        }
                        RouterHelper.openForResult(mContext, path, data.getExtras(), code,
                                RouterHelper.getAnim(transition), null);
                    }
                }

            } else if (requestCode == 2000) {
                CommentManager.onActivityResult(requestCode, resultCode, data,
                        mCommentListDialogAdapter);
                recyclerView.scrollToPosition(0);
            }
        }

    }

    /**
     * Same thresholds as the row formatter, except that zero gives "" instead of a space. For
     * example, 1500000 gives "150万", 999999 stays "999999", and 100000000 gives "过亿".
     */
    public static String changeNum(int like) {
        String num = "";
        if (like == 0) {
            num = "";
        } else if (like >= 100000000) {
            num = "过亿";
        } else if (like >= 1000000) {
            num = like / 10000 + "万";
        } else if (like > 0) {
            num = like + "";
        }
        return num;
    }
}
