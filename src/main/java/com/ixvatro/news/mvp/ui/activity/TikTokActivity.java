/*
 * Shows news videos in a full-screen vertical pager that opens at a chosen item, loads more pages
 * on demand and hands playback to a separate video module. initView reads the start index, the
 * first result and its page from the intent. initRecyclerView then wires a paging layout manager,
 * whose page callbacks drive startPlay and initIntegral, and a touch listener that shows top and
 * bottom toasts. startPlay fills the shared mHashMap, which onPageRelease later sends back to the
 * video module, and mCurrentPosition ties these callbacks together. Further pages arrive through
 * onLoadMore and onMoreResult, and the lifecycle methods forward resume, pause and stop to the
 * video module.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.widget.recycler.PSmartLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerTikTokComponent;
import com.ixvatro.news.mvp.contract.TikTokContract;
import com.ixvatro.news.mvp.presenter.TikTokPresenter;
import com.ixvatro.news.mvp.ui.adapter.TikTokAdapter;
import com.ixvatro.news.widget.OnViewPagerListener;
import com.ixvatro.news.widget.TikTokRecyclerView;
import com.ixvatro.news.widget.ViewPagerLayoutManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;

@Route(path = "/news/tiktok")
public class TikTokActivity extends BaseSwipeBackActivity<TikTokPresenter>
        implements TikTokContract.View, OnLoadMoreListener {

    /**
     * Latest OK result; onMoreResult replaces it, so the isMore() check in the touch listener
     * reflects the newest page.
     */
    private NewsResult mVideoResult;
    /**
     * Start position from the "pos" extra; the pager scrolls here and first plays this item.
     */
    private int mIndex;
    private TikTokAdapter mTikTokAdapter;
    private TikTokRecyclerView mRecyclerView;
    private ViewPagerLayoutManager layoutManager;
    private List<NewsData> mVideoList;
    private PSmartLayout pSmartLayout;
    /**
     * While true, onPause does not pause the video; onActivityResult sets it back to false.
     */
    private boolean isCommentEditActivityStart;
    private RelativeLayout mRlCon;
    /**
     * Arguments for the video module; startPlay refills it, and onPageRelease resends it as it
     * stands.
     */
    private HashMap<String, Object> mHashMap;
    private TextView mTvTip;
    /**
     * Minimum vertical travel in pixels before the touch listener treats a gesture as a swipe.
     */
    private int touchSlop;
    /**
     * Y of the last ACTION_DOWN, read on ACTION_UP to compute the swipe offset.
     */
    private float downY;
    /**
     * Created on first use and then reused; onDestroy cancels it.
     */
    private ObjectAnimator mAlphaAnimator;
    /**
     * Page whose video was last started; it filters repeated selects and limits releases to the
     * playing page.
     */
    private int mCurrentPosition;


    /**
     * Passing true keeps onPause from pausing the video until onActivityResult resets the flag.
     */
    public void setCommentEditActivityStart(boolean commentEditActivityStart) {
        isCommentEditActivityStart = commentEditActivityStart;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which supplies
        // mPresenter.
        DaggerTikTokComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tik_tok;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate.
        StatusBarUtil.setTransparentForImageView(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setSwipeFromEdge(true);
        mHashMap = new HashMap<>();
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mRlCon = findViewById(R.id.rl_con);
        ImageView iv_back = findViewById(R.id.iv_back);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });


        // Falls back to 0 when the intent has no "pos" extra.
        mIndex = getIntent().getIntExtra("pos", 0);
        // Callers must supply the "mainVideoResult" extra; the page arrives as a separate extra
        // and is attached to it here.
        mVideoResult = getIntent().getParcelableExtra("mainVideoResult");
        Page page = getIntent().getParcelableExtra("page");
        mVideoResult.setPage(page);

        // The pager is set up only for an OK result with data; otherwise mRecyclerView,
        // pSmartLayout and the adapter stay unset.
        if (ResultUtil.isOK(mVideoResult) && null != mVideoResult.getData()) {
            mVideoList = mVideoResult.getData().getList();
            initRecyclerView();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Always shows the fixed network error string, whatever message is passed in.
        Toast.makeText(mContext, this.getString(R.string.net_error_message), Toast.LENGTH_LONG).show();
    }

    private void initRecyclerView() {
        mRecyclerView = (TikTokRecyclerView) findViewById(R.id.rv);
        pSmartLayout = (PSmartLayout) findViewById(R.id.pSmartLayout);

        // The footer texts and the default footer creator are static in SmartRefreshLayout, so
        // they apply to every refresh layout created afterwards in the process.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);//指定为经典Footer
            }
        });

        // Only load-more is used, with no pull-to-refresh, no automatic load at the end and no
        // bounce.
        pSmartLayout.setEnableRefresh(false);
        pSmartLayout.setEnableAutoLoadMore(false);
        pSmartLayout.setEnableOverScrollBounce(false);

        // Load-more is offered only if the first result reports more pages; onMoreResult updates
        // this later.
        pSmartLayout.setEnableLoadMore(mVideoResult.isMore());
        pSmartLayout.setEnableScrollContentWhenLoaded(false);
        pSmartLayout.setOnLoadMoreListener(this);

        layoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // Runs when the layout manager has laid out its first page; it plays the intent's item
            // and reports it as read.
            @Override
            public void onInitComplete() {
                startPlay(mIndex);
                initIntegral(mVideoList.get(mIndex));
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (mCurrentPosition == position) {
                    RouterDataManager.doVideoMethod(mContext, "tikTokViewRelease", mHashMap);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (mCurrentPosition == position) {
                    return;
                }
                startPlay(position);
                initIntegral(mVideoList.get(position));
                mCurrentPosition = position;
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);

        // No adapter is attached for an empty list; scrollToPosition jumps straight to the start
        // item without animating.
        if (!CheckUtils.isEmptyList(mVideoList)) {
            mTikTokAdapter = new TikTokAdapter(TikTokActivity.this, null, pSmartLayout);
            mRecyclerView.setAdapter(mTikTokAdapter);
            mTikTokAdapter.setData(mVideoList, mVideoResult.getPage());
            mRecyclerView.scrollToPosition(mIndex);
        }
        mRecyclerView.setOnTouchEventRecyclerView(new TikTokRecyclerView.OnTouchEventRecyclerView() {
            @Override
            public void onDispatchActionUp(MotionEvent event) {
                // The offset is positive when the finger moves down. For example, down at 500 and
                // up at 420 gives -80; with a slop of 24 this counts as an upward swipe.
                float moveY = event.getY();
                float offset = moveY - downY;
                if (Math.abs(offset) > touchSlop) {
                    // On a downward pull while item 0 is fully visible, the top toast appears only
                    // on the first page; otherwise the tip is hidden.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && offset > 0) {
                        if (mCurrentPosition == 0) {
                            ToastUtils.showShort(mContext, "已经到顶了");
                        } else {
                            mTvTip.setVisibility(View.GONE);
                        }
                    } else if (!mVideoResult.isMore() && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && offset < 0) {
                        // Reached only when there are no more pages, the last item is fully
                        // visible and the finger moved up.
                        ToastUtils.showShort(mContext, "已经到底了");
                    } else {
                        // Any other swipe past the slop hides the tip if it is showing.
                        if (mTvTip.getVisibility() == View.VISIBLE) {
                            mTvTip.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onDispatchActionDown(MotionEvent event) {
                // Stored for onDispatchActionUp of the same gesture.
                downY = event.getY();
            }
        });
    }


    /**
     * Fades the tip with keyframes 1, 1, 0 over 3000 ms, holding it opaque for about the first
     * half and then fading it out; it does nothing when mTvTip is null.
     */
    private void tipAnimator() {
        if (mTvTip != null) {
            if (mAlphaAnimator == null) {
                mAlphaAnimator = ObjectAnimator.ofFloat(mTvTip, "alpha", 1f, 1f, 0f);
                mAlphaAnimator.setDuration(3000);
            }
            mAlphaAnimator.start();
        }
    }

    private void startPlay(int index) {
        // Takes the container, right column and tvFabulous views from the first child currently
        // attached to the pager, not from the holder at index.
        RelativeLayout rl_item_tik_tok_layout = (RelativeLayout) mRecyclerView.getChildAt(0).findViewById(R.id.msg_item_tik_tok_layout);
        FrameLayout videoContainer = rl_item_tik_tok_layout.findViewById(R.id.msg_item_tik_tok_container);
        TextView tvFabulous = ((LinearLayout) rl_item_tik_tok_layout.findViewById(R.id.ll_right)).findViewById(R.id.tv_fabulous);

        NewsData newsData = mVideoList.get(index);
        String imgUrl = newsData.getImageUrl();
        // Only an item with at least one media entry holding at least one resource is played,
        // using the first resource URL.
        if (CheckUtils.isNoEmptyList(newsData.getMedias()) && CheckUtils.isNoEmptyList(newsData.getMedias().get(0).getResources())) {
            String url = newsData.getMedias().get(0).getResources().get(0).getUrl();
            // A new cover view goes to the video module each time, and its image is loaded after
            // the module call.
            PImageView cover = new PImageView(mContext);
            mHashMap.put("tag", TAG);
            mHashMap.put("tvFabulous", tvFabulous);
            mHashMap.put("videoImgUrl", imgUrl);
            mHashMap.put("url", url);
            mHashMap.put("position", index);
            mHashMap.put("videoContainer", videoContainer);
            mHashMap.put("cover", cover);
            mHashMap.put("title", newsData.getListTitle());
            mHashMap.put("articleId", newsData.getArticleId());
            // Sent as the string form of the value TimeUtils.utc2Long returns.
            mHashMap.put("date", TimeUtils.utc2Long(newsData.getDate()) + "");
            RouterDataManager.doVideoMethod(mContext, "addTikTokView", mHashMap);
            ImageUtils.loadImage(mContext, cover, imgUrl, R.color.black, false);
        }
        // Set even when nothing was played, so onPageSelected still treats this page as current.
        mCurrentPosition = index;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            // Fetches the next page from the network only, after the adapter's max id, 20 items at
            // a time.
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_NET, mTikTokAdapter.getMaxId(), "20");
        }
    }


    @Override
    protected void onResume() {
        RouterDataManager.doVideoMethod(this, "onResume", null);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Skipped while the comment flag is set, so playback continues in the background.
        if (!isCommentEditActivityStart) {
            RouterDataManager.doVideoMethod(this, "onPause", null);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the video and closes the comment dialog before base teardown; cancelling the
        // animator stops it from changing mTvTip afterwards.
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        RouterDataManager.doCommentMethod(mContext, "showCommentDialogDestroy", null);
        if (mAlphaAnimator != null)
            mAlphaAnimator.cancel();
        super.onDestroy();
    }

    @Override
    public void onMoreResult(NewsResult result) {
        // Ends the footer animation first, so it stops even for a failed or empty result.
        pSmartLayout.finishLoadMore();
        if (ResultUtil.isOK(result) && result.getData() != null) {
            // Kept so that the bottom check in the touch listener uses the latest isMore().
            mVideoResult = result;
            mTikTokAdapter.addMoreData(result.getData().getList(), result.getPage(), mRecyclerView);
            pSmartLayout.setEnableLoadMore(result.isMore());
        }
    }

    @Override
    public void hideLoading() {
        // Also ends the load-more footer when the presenter hides loading.
        pSmartLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity clears the flag, so later pauses stop the video again.
        isCommentEditActivityStart = false;

        // Results that carry data are forwarded to the comment module together with their request
        // and result codes.
        if (data != null) {
            HashMap<String, Object> newHashMap = new HashMap<>();
            newHashMap.put("requestCode", requestCode);
            newHashMap.put("resultCode", resultCode);
            newHashMap.put("data", data);
            RouterDataManager.doCommentMethod(this, "commentSuccessResult", newHashMap);
        }

    }

    private void initIntegral(NewsData data) {
        // Reports a read only while the network is connected; a non-null success message is shown
        // as a toast on the application context, and failures are ignored.
        if (NetworkUtils.isNetConnected(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", "read_article");
            // A null item sends an empty share value.
            map.put("share", data == null ? "" : data.getShareUrl());
            map.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    if (obj != null) {
                        ToastUtils.showShort(BaseApplication.getContext(), (String) obj);
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });

            RouterDataManager.doUserMethod(mContext, "integral", map);
        }
    }

    @Override
    public void setStatusBarColor(int stautsBarColor) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean isForSWipeImage() {
        return true;
    }


}
