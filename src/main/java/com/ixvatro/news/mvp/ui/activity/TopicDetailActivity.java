/*
 * Shows one news topic (a "subject"): a header with a cover image or video, the topic's blocks of
 * articles in a list, and a tab strip with one tab per block. initData first asks the presenter
 * for the cached detail and then for the network copy, and both arrive in onTopicDetailResult,
 * which fills the header, adapter and tabs. The adapter calls loadMore for a block's next page,
 * and results return through onTopicBlockMore. Two scroll listeners keep the selected tab matched
 * to the visible block and fade the title bar in as the header leaves the screen. Other modules
 * are reached through RouterDataManager for collection, history, video, audio and voice, and
 * analytics events are sent on view, resume, pause and back.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ScrollUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.AnalyticsManager;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.tablayout.xtablayout.XTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicBlock;
import com.ixvatro.news.bean.TopicDetailBlockData;
import com.ixvatro.news.bean.TopicDetailData;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerTopicDetailComponent;
import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.presenter.TopicDetailPresenter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.TopicAdapter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;
import java.util.List;

/**
 * Reached through the router path below; it reads the intent extras articleId, url, rec_requestid
 * and viewType. It also serves as the list's load-more listener and as the adapter's per-block
 * load-more listener.
 */
@Route(path = "/news/topic")
public class TopicDetailActivity extends BaseSwipeBackActivity<TopicDetailPresenter> implements TopicDetailContract.View, SimpleRecyclerListener, TopicAdapter.TopicBlockLoadMoreListener {


    private SimpleRecyclerView simpleRecyclerView;
    private TopicAdapter adapter = null;
    private String articleId;
    private XTabLayout mTab;
    private View mTitleTab;
    private RecyclerView mRecyclerView;
    private TextView headTitle, headDesc;
    private View headView, mStatusBar;
    private ImageView headImg;
    private FrameLayout mMediaContent;
    private TextView mTv_video_time;
    private View mCoverLay;
    /**
     * Starts as the url extra, which may be null. Once the detail has loaded, eventIn and
     * evenLeave replace it with the topic's share URL before each analytics call.
     */
    private String url = "";
    /**
     * Null until the first successful result. The more button, the analytics calls and hasTab all
     * check it before use.
     */
    private TopicDetailData topicDetailData;
    private TextView mTopicTitle;
    private ImageView mBack;
    private ImageView mMore;
    private DetailMoreDialog detailMoreDialog;

    /**
     * Maps a block id to its tab index. setTabData fills it, and the scroll listener looks up the
     * category id of the top visible article here to find which tab to select.
     */
    private HashMap<String, Integer> tabHash = new HashMap<>();
    private LinearLayoutManager layoutManager;
    /**
     * Height of the header's media container, measured after layout once a result has been shown.
     * It is the denominator of the title bar fade percentage and stays 0 until that measurement
     * runs.
     */
    private int headHeight = 0;
    /**
     * Both flags are read from the mine module in initData and passed to every header image load;
     * they keep their defaults only until then.
     */
    private boolean isOnlyWifi = false;
    private boolean isImgMode = true;
    private PDEmptyView mPDEmptyView;
    private float SCALE = 0.5625F;
    private FrameLayout mAudioContainer;
    /**
     * Holds the audio container under the key "container" and is passed to addFloatingAudioView on
     * every resume. initView declares a local of the same name for the empty view's layout params,
     * so that local does not touch this map.
     */
    private HashMap<String, Object> params;
    /**
     * Starts as the intent extra and is overwritten by the server's value on each result that
     * carries data; it decides how the header title is shown.
     */
    private String viewType;
    /**
     * Cached and network results both reach onTopicDetailResult, so this flag makes sure the
     * header view is handed to the adapter just once.
     */
    boolean headerAdded = false;
    int state = 0;
    /**
     * Read-status key shared with the adapter, built as NEWS_SUBJECT + "_" + articleId;
     * refreshDataFromNet clears the read status stored under it.
     */
    protected String belongCategoryId;
    private String rec_requestid;
    /**
     * Set when a network detail request starts and cleared when any detail result arrives, so
     * repeated refresh calls do not send a second request while the first is in flight.
     */
    private boolean isLoading;
    private int statusHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        statusHeight = StatusBarUtil.getStatusBarHeight(this);
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity's dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTopicDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    /**
     * Reads the extras, sets up the list, divider, adapter and empty view, inflates the header,
     * and wires the back and more buttons. No data is requested here; that happens in initData.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        //初始化控件
        articleId = getIntent().getStringExtra("articleId");

        url = getIntent().getStringExtra("url");
        rec_requestid = getIntent().getStringExtra("rec_requestid");
        // For example, articleId "42" gives the NEWS_SUBJECT constant followed by "_42". If the
        // extra is absent, Java string concatenation appends "null".
        belongCategoryId = ReadStatusCommon.NEWS_SUBJECT + "_" + articleId;

        viewType = getIntent().getStringExtra("viewType");

        simpleRecyclerView = findViewById(R.id.list);
        mTab = findViewById(R.id.tab);
        mTitleTab = findViewById(R.id.titleTab);
        mTopicTitle = findViewById(R.id.topicTitle);
        mBack = findViewById(R.id.back);
        mMore = findViewById(R.id.more);
        mAudioContainer = findViewById(R.id.audioContainer);
        params = new HashMap<>();
        params.put("container", mAudioContainer);




        mRecyclerView = simpleRecyclerView.getRecyclerView();

        // Kept in a field because the tab listener scrolls with scrollToPositionWithOffset and the
        // scroll listeners query the first and last fully visible positions.
        layoutManager = new TopicLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        YourDivider divider = new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int itemPosition, int itemViewType, int dataSize) {

                        // Returning true suppresses the divider under that row. That happens at
                        // position 0, where the header sits once added, at dataSize, past the last
                        // data row, and for each listed item view type.
                        return itemPosition == dataSize
                                || itemPosition == 0
                                || NewsListHelper.TYPE_FOCUS == itemViewType
                                || NewsListHelper.TYPE_SUBJECT == itemViewType
                                || NewsListHelper.TYPE_CARD == itemViewType
                                || 819 == itemViewType
                                || 1 == itemViewType
                                || 2 == itemViewType
                                || 3 == itemViewType;
                    }
                }).build();

        mRecyclerView.addItemDecoration(divider);
        adapter = new TopicAdapter(this);

        adapter.setList(mRecyclerView);
        adapter.setBelongCategoryId(belongCategoryId);

        // The empty view starts in loading mode at 400dp tall. hideLoading switches it to empty
        // mode and showErrorView to error mode with a retry action.
        mPDEmptyView = PDEmptyView.createView(this);
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
        mPDEmptyView.setLoadingMode();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceParameter.dip2px(mContext, 400));
        mPDEmptyView.setLayoutParams(params);

        adapter.setEmptyView(mPDEmptyView);

        // Load-more starts DISABLED. onTopicDetailResult turns it on only when blockType is "1"
        // and the first block has articles, and onTopicBlockMore updates it after each manual
        // page.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder().adapter(adapter)
                .listener(this)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();
        simpleRecyclerView.setConfig(config);

        // Lets the adapter request further pages of a block through loadMore.
        adapter.setListener(this);

        // Inflated once with no parent and kept detached until the first successful result, when
        // onTopicDetailResult passes it to setHeaderView.
        headView = LayoutInflater.from(this).inflate(R.layout.news_item_single_image_header, null, false);
        headImg = headView.findViewById(R.id.img);
        mMediaContent = headView.findViewById(R.id.mediaContent);
        mTv_video_time = headView.findViewById(R.id.tv_video_time);
        mCoverLay = headView.findViewById(R.id.coverLay);
        headTitle = headView.findViewById(R.id.title);
        headDesc = headView.findViewById(R.id.desc);
        adapter.setHeaderAndEmpty(true);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a detail result has loaded, because the dialog's share
                // params and the collect payload both read topicDetailData.
                if ((topicDetailData == null)) {
                    return;
                }
                // The dialog is created lazily on the first click. Its share params are taken from
                // the data loaded at that moment, and later results do not replace them.
                if (detailMoreDialog == null) {
                    detailMoreDialog = new DetailMoreDialog(mContext);
                    detailMoreDialog.setType(3, articleId);
                    detailMoreDialog.setParams(toShaPrrams(topicDetailData));
                    detailMoreDialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                        @Override
                        public void onClickCollect(final boolean isCollect) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("articleId", articleId);
                            params.put("sysCode", "subject");
                            params.put("type", "subject");
                            // The topic's UTC date string is converted to a long by TimeUtils and
                            // then sent as a decimal string.
                            params.put("date", "" + TimeUtils.utc2Long(topicDetailData.getDate()));
                            params.put("link", "");
                            params.put("images", topicDetailData.getImage());
                            // Falls back to the plain title when the list title is null or empty.
                            if (CheckUtils.isNoEmptyStr(topicDetailData.getListTitle())) {
                                params.put("listTitle", topicDetailData.getListTitle());
                            } else {
                                params.put("listTitle", topicDetailData.getTitle());
                            }
                            params.put("tags", "专题");
                            params.put("callBack", new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    // isCollect is true when the topic was already collected, so a
                                    // successful call here removed it. Only a new collection sends
                                    // the recommendation and analytics collect events.
                                    if (isCollect) {
                                        ToastUtils.showShort(mContext, R.string.collect_cancel);
                                    } else {
                                        ToastUtils.showShort(mContext, R.string.collect_success);
                                        RecommendAnalysisUtils.eventCollect(mContext, articleId, rec_requestid);
                                        FZAnalyticsUtil.getInstance().eventArticleCollect(topicDetailData.getCategoryName(), articleId);
                                    }
                                }

                                @Override
                                public void onFailed(String s) {
                                    ToastUtils.showShort(mContext, R.string.collect_failed);
                                }
                            });
                            // The same payload and callback serve both directions; only the
                            // user-module method name changes.
                            if (isCollect) {
                                RouterDataManager.doUserMethod(mContext, "deleteCollection", params);
                            } else {
                                RouterDataManager.doUserMethod(mContext, "addCollection", params);
                            }
                        }

                        @Override
                        public void onClickFontSize() {

                        }

                        @Override
                        public void onClickDownload() {

                        }

                        @Override
                        public void onClickRefresh() {

                        }
                    });

                }
                detailMoreDialog.show();
            }
        });
        addIgnoreView(mTab);

        addVoiceView();

        ScrollUtils.addOnGlobalLayoutListener(mRecyclerView, new Runnable() {
            @Override
            public void run() {
                recyclerViewHeight = mRecyclerView.getHeight();
            }
        });
    }

    private int recyclerViewHeight;


    /**
     * The color argument is not used. The window is made transparent behind the status bar, and a
     * placeholder view sized to the status bar height supplies the background. Dark mode is set at
     * first, and the scroll listener switches it as the title bar fades.
     */
    @Override
    public void setStatusBarColor(int color) {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(mContext);
        mStatusBar = findViewById(R.id.statueBar);
        mStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        // Above API 23 the color comes from the status_bar_color resource; older releases get a
        // fixed parsed color instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mStatusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.status_bar_color));
        } else {
            mStatusBar.setBackgroundColor(Color.parseColor("#AFAFAF"));
        }
    }

    /**
     * Requests the cached copy first so stored content can appear at once, then the network copy.
     * The cached request does not set isLoading, so refreshDataFromNet still sends its request.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The router returns Object; the casts unbox to boolean, so both calls must return a
        // Boolean for these keys.
        isOnlyWifi = (boolean) RouterDataManager.doMineMethod(this, "isWifiLoadImageEnable", null);
        isImgMode = (boolean) RouterDataManager.doMineMethod(this, "getImageMode", null);

        mPresenter.getTopicDetail(RxCacheUtil.ONLY_CACHE, articleId);
        refreshDataFromNet();
        RecommendAnalysisUtils.eventView(this, articleId, rec_requestid);
    }

    /**
     * Asks the voice module to attach its floating view to the textSpeak container.
     */
    private void addVoiceView() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("container", findViewById(R.id.textSpeak));
        RouterDataManager.doVoiceMethod(mContext, "addFloatingView", map);
    }


    /**
     * Any presenter message switches the empty view to error mode with a retry action. The network
     * toast appears only when the device reports no connection.
     */
    @Override
    public void showMessage(@NonNull String message) {
        showErrorView();
        boolean isNetConnected = NetworkUtils.isNetConnected(this);
        if (!isNetConnected) {
            ToastUtils.showShort(mContext, R.string.net_error_message);
        }
    }

    @Override
    public boolean isForSWipeImage() {
        return true;
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    public void showLoadingView() {
        mPDEmptyView.setLoadingMode();
    }


    /**
     * Called for both the cached and the network detail result. A failed result with code -1 shows
     * a toast and closes the page after 200 ms; any other failure only clears isLoading.
     */
    @Override
    public void onTopicDetailResult(TopicDetailResult detailResult) {
        isLoading = false;
        if (ResultUtil.isOK(detailResult)) {
            headTitle.setVisibility(View.VISIBLE);
            TopicDetailData detailData = detailResult.getData();
            topicDetailData = detailData;
            if (detailData != null) {
                // The server's viewType replaces the intent extra before it is used to choose how
                // the title is shown.
                viewType = detailData.getViewType();
            }
            if (detailData != null) {

                // When the title is shown, bigimage topics use the title and other topics prefer a
                // non-empty list title, falling back to the title. When it is not shown, bigimage
                // topics hide the title view and other topics still show the title.
                if(detailData.isShowTitle()){

                    if(!TextUtils.isEmpty(this.viewType) && "bigimage".equals(this.viewType) && detailData.getTitle() != null){
                        headTitle.setText(detailData.getTitle());
                    } else if(CheckUtils.isNoEmptyStr(detailData.getListTitle())){
                        headTitle.setText(detailData.getListTitle());
                    } else {
                        headTitle.setText(detailData.getTitle());
                    }

                } else {

                    if(!TextUtils.isEmpty(this.viewType) && "bigimage".equals(this.viewType)){
                        headTitle.setVisibility(View.GONE);
                    }else{
                        headTitle.setText(detailData.getTitle());
                    }
                }

                // Carousel card topics hide the whole title row, not only the title text.
                if("carouselcard".equals(this.viewType)){
                    headView.findViewById(R.id.titleLay).setVisibility(View.GONE);
                }

                if (!headerAdded) {
                    adapter.setHeaderView(headView);
                    headerAdded = true;
                }
                mTopicTitle.setText(detailData.getTitle());

                // The description is made visible only when it is non-empty. Nothing here hides it
                // again on a later result.
                if (!TextUtils.isEmpty(detailData.getDescription())) {
                    headDesc.setVisibility(View.VISIBLE);
                    headDesc.setText(detailData.getDescription());
                }

                // Runs before the adapter is refreshed; topicDetailData was set above, and showTop
                // dereferences it.
                showTop();
                // Example: blockType "1" with a first block holding 10 articles turns on
                // pull-from-end. With blockType "2", or an empty first block, the mode set earlier
                // is left as it was.
                if ("1".equals(detailData.getBlockType())) {
                    List<TopicDetailBlockData> blocks = detailData.getBlocks();
                    if (CheckUtils.isNoEmptyList(blocks)) {
                        TopicDetailBlockData blockData = blocks.get(0);
                        if (CheckUtils.isNoEmptyList(blockData.getArticles())) {
                            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                        }
                    }

                }

                adapter.setTopicData(detailData);
                setTabData(detailData);
                adapter.notifyDataSetChanged();

                // The media container's height is known only after layout, so headHeight is read
                // in a global layout callback for the fade listener.
                ScrollUtils.addOnGlobalLayoutListener(mMediaContent, new Runnable() {
                    @Override
                    public void run() {
                        headHeight = mMediaContent.getHeight();
                    }
                });
            }

            // Saves a history entry on every successful result, cached ones included, using the
            // header title text chosen above.
            HashMap<String, Object> param = new HashMap<>();
            param.put("articleId", articleId);
            param.put("type", "subject");
            param.put("sysCode", "subject");
            param.put("title", headTitle.getText().toString());
            RouterDataManager.doMineMethod(mContext, "saveHistory", param);
            if (topicDetailData != null) {
                FZAnalyticsUtil.getInstance().eventArticleClick(topicDetailData.getCategoryName(), articleId);
            }
            // The view event is posted 500 ms later and checks topicDetailData again when it runs.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (topicDetailData != null) {
                        FZAnalyticsUtil.getInstance().eventArticleView(topicDetailData.getCategoryName(), articleId);
                    }
                }
            }, 500);
        } else {
            if (detailResult != null && detailResult.getCode() == -1) {
                ToastUtils.showShort(mContext, "该专题已下线");
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                }, 200);
            }
        }
    }

    /**
     * isAuto is true when the adapter triggered the page itself; then the footer mode is left
     * alone. For a manual load-more, isMore decides whether pull-from-end stays on or turns off
     * with the no-more-data footer.
     */
    @Override
    public void onTopicBlockMore(TopicMoreResult moreResult, final boolean isAuto) {
        adapter.appendListData(moreResult);
        simpleRecyclerView.loadMoreAnimateComplete();
        if (!isAuto) {
            if (moreResult.isMore()) {
                simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                simpleRecyclerView.setNoMoreData(false);
            } else {
                simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
                simpleRecyclerView.setNoMoreData(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
        mPDEmptyView.setEmptyMode();
        simpleRecyclerView.refreshAnimateComplete();
    }

    /**
     * Clears the topic's stored read status before requesting fresh data. Nothing happens while a
     * request is in flight or before the presenter exists.
     */
    @Override
    public void refreshDataFromNet() {
        if(!isLoading) {
            isLoading = true;
            if (mPresenter != null) {
                ReadStatusCommon.deleteCurrentReadStatus(mContext, belongCategoryId);
                mPresenter.getTopicDetail(RxCacheUtil.ONLY_NET, articleId);
            }
        }
    }

    /**
     * Load-more always continues the block that the first data item belongs to, found through its
     * category id. If there is no data or no matching block, only the footer animation is stopped.
     */
    @Override
    public void loadMoreDataFromNet() {
        if (CheckUtils.isNoEmptyList(adapter.getData())) {
            TopicBlock topicBlock = adapter.getBlockHashMap().get(adapter.getData().get(0).getCategoryId());
            if (topicBlock != null) {
                // Marks the block with status 1 and records the adapter's last position as where
                // new rows belong. It then asks for 20 lines as a manual load, not an auto one.
                topicBlock.setStaus(1);
                topicBlock.setPosition(adapter.getItemCount() - 1);
                loadMore(topicBlock, "20", false);
            } else {
                simpleRecyclerView.loadMoreAnimateComplete();
            }
        } else {
            simpleRecyclerView.loadMoreAnimateComplete();
        }
    }

    /**
     * Requests the block's next page using the page cursor stored on the block.
     */
    @Override
    public void loadMore(TopicBlock topicBlock, String line, boolean isAuto) {
        if (mPresenter != null) {
            mPresenter.getBlockMore(topicBlock.getId(), topicBlock.getPage().getNext(), line, isAuto);
        }
    }

    /**
     * With showTop 2 and a media list, the header becomes a video. The first media's image,
     * duration and first resource are used, and the video module plays inside mMediaContent with
     * mCoverLay as its cover. Otherwise the topic image is shown as a still. Either way, text-only
     * image mode loads an empty URL so that pic_default is shown.
     */
    private void showTop() {
        if (topicDetailData.getShowTop() == 2 && topicDetailData.getMedias() != null) {
            Media media = topicDetailData.getMedias().get(0);
            // Clears any player views added by an earlier result before the video module adds a
            // new one.
            mMediaContent.removeAllViews();
            ViewUtil.setViewSizeByScreen(mContext, mMediaContent,1, SCALE);
            // The media's time value is formatted as minutes and seconds, for example "03:25".
            mTv_video_time.setText(TimeUtils.formatMediaTime("mm:ss", media.getTimes()));
            if (isImgMode) {
                ImageUtils.loadImage(this, headImg, media.getImage(), R.drawable.pic_default, isOnlyWifi);
            } else {
                ImageUtils.loadImage(this, headImg, "", R.drawable.pic_default, isOnlyWifi);
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("container", mMediaContent);
            params.put("coverView", mCoverLay);
            params.put("url", media.getResources().get(0).getUrl());
            params.put("title", topicDetailData.getTitle());
            params.put("size", media.getResources().get(0).getSize());
            params.put("tag", "topic");
            RouterDataManager.doVideoMethod(mContext, "addSingleView", params);
        } else {
            ViewUtil.setViewSizeByScreen(mContext, mMediaContent,1,  SCALE);
            if (isImgMode) {
                ImageUtils.loadImage(this, headImg, topicDetailData.getImage(), R.drawable.pic_default, isOnlyWifi);
            } else {
                ImageUtils.loadImage(this, headImg, "", R.drawable.pic_default, isOnlyWifi);
            }
        }

    }

    /**
     * Rebuilds the tab strip from the blocks, one tab per block tagged with its block data. The
     * strip is visible only when hasTab is true, meaning two or more blocks.
     */
    private void setTabData(TopicDetailData topicDetailData) {


        if (!hasTab(topicDetailData)) {
            mTab.setVisibility(View.GONE);
        } else {
            mTab.setVisibility(View.VISIBLE);
        }
        int size = 0;
        if (CheckUtils.isNoEmptyList(topicDetailData.getBlocks())) {
            size = topicDetailData.getBlocks().size();
        }
        mTab.removeAllTabs();
        for (int i = 0; i < size; i++) {
            TopicDetailBlockData data = topicDetailData.getBlocks().get(i);
            mTab.addTab(mTab.newTab().setText(data.getTitle()).setTag(data));
            // Tab index i is stored under the block's id; a repeated id keeps the later index.
            tabHash.put(data.getId(), i);
        }
        mTab.updateTabViews(true);
        mTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                TopicDetailBlockData data = (TopicDetailBlockData) tab.getTag();
                // The adapter's title map gives the block title's data index; adding 1 skips the
                // header row. Example: a title at data index 7 scrolls adapter position 8 to 75dp
                // below the top, clear of the title bar.
                int index = adapter.getTitleHashMap().get(data.getId());
                int padding = DeviceParameter.dip2px(mContext, 75);
                layoutManager.scrollToPositionWithOffset(index + 1, padding);
                // The bar and tabs are forced fully opaque, because a jump can skip the gradual
                // fade in the other listener.
                mTitleTab.setAlpha(1f);
                mTab.setAlpha(1f);

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Keep the selected tab in sync with the block being scrolled through
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                state = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Does nothing for topics with zero or one block, since no tabs are shown.
                if (!hasTab(topicDetailData)) {
                    return;
                }
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                int position2 = layoutManager.findLastCompletelyVisibleItemPosition();
                MLog.e("myx", "findFirstCompletelyVisibleItemPosition=" + position);
                MLog.e("myx", "findLastCompletelyVisibleItemPosition=" + position2);
                // Small scroll steps below the touch slop are ignored, so tiny movements do not
                // switch the tab.
                if (Math.abs(dy) < ViewConfiguration.getTouchSlop()) {
                    return;
                }
                NewsData newsData = null;
                if (dy > 0) {
                    // Subtracting 1 turns the adapter position into a data index because the
                    // header takes position 0. Example: first fully visible position 5 maps to
                    // data item 4, and position 0 gives -1, so no item is read.
                    position = position - 1;
                    if (position >= 0) {
                        newsData = adapter.getItem(position);
                    }
                } else {
                    position = position - 1;
                    if (position >= 0) {
                        newsData = adapter.getItem(position);
                    }
                }
                if (newsData != null) {
                    String menuId = newsData.getCategoryId();
                    MLog.s("onScrolled:menuId=" + menuId);
                    Integer i = tabHash.get(menuId);
                    MLog.s("onScrolled:index=" + i);
                    // Selects the tab of that item's block only when it differs from the current
                    // tab. select(false) is used for this scroll-driven selection.
                    if (i >= 0 && i != mTab.getCurrentPosition()) {
                        if (i >= 0) {
                            mTab.getTabAt(i).select(false);
                        }
                    }
                }


            }
        });
        // Fade the title bar and tabs in as the header scrolls out of view
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                boolean isShowHeader = true;
                int p[] = new int[2];
                // p1 is the media container's top in screen coordinates. The fade runs only while
                // that top is between -headHeight and 0, that is, while the header slides off the
                // top.
                mMediaContent.getLocationOnScreen(p);
                int p1 = p[1];

                isShowHeader = ViewCompat.isAttachedToWindow(headView);

                MLog.s("topic:p=" + p1);
                MLog.s("topic:dy=" + dy);
                if (p1 >= -(headHeight - 0) && p1 <= 0) {
                    if (Math.abs(dy) > 0) {
                        // Example: headHeight 600 and p1 -300 give 0.5; p1 -600 gives 1, fully
                        // opaque. If the header is detached from the window, total is forced to 1.
                        float percent = (float) (Math.abs(p1 - 0) * 1f / Math.abs(headHeight - 0));
                        MLog.s("topic:percent=" + percent);
                        float total = Math.max(0, percent);
                        MLog.s("topic:total=" + total);
                        if (!isShowHeader) {
                            total = 1;
                        }
                        MLog.s("topic:total=" + total);
                        mTitleTab.setAlpha(total);
                        mTab.setAlpha(total);
                        mStatusBar.setAlpha(total);
                        // Below 0.2 the bar counts as see-through: white icons, dark status bar
                        // mode and hidden tabs. From 0.2 up it switches to themed icons and light
                        // mode, and fades the tabs back in only if the topic has tabs.
                        if (total < 0.2) {
                            mBack.setImageResource(R.drawable.ic_arrow_left_white);
                            mMore.setImageResource(R.drawable.btn_nav_more_white);
                            StatusBarUtil.setDarkMode(mContext);
                            if (mTab.getVisibility() == View.VISIBLE) {
                                ViewCompat.animate(mTab).alpha(0).setDuration(50).start();
                                mTab.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            mBack.setImageResource(R.drawable.ic_arrow_left_theme);
                            mMore.setImageResource(R.drawable.btn_nav_more);
                            StatusBarUtil.setLightMode(mContext);
                            if (mTab.getVisibility() != View.VISIBLE && hasTab(topicDetailData)) {
                                mTab.setAlpha(0);
                                ViewCompat.animate(mTab).alpha(total).setDuration(50).start();
                                mTab.setVisibility(View.VISIBLE);
                            }
                        }


                    }

                }

            }
        });
    }

    /**
     * True only for loaded data with two or more blocks. Null data, an empty block list or a
     * single block all give false.
     */
    private boolean hasTab(TopicDetailData topicDetailData) {
        return topicDetailData != null && !CheckUtils.isEmptyList(topicDetailData.getBlocks()) && topicDetailData.getBlocks().size() != 1;
    }

    /**
     * Builds the share payload from the given data, with the title as title, the description as
     * text, and the share URL and image. The extra map carries the category name and share image
     * read from the field topicDetailData.
     */
    private ShareParams toShaPrrams(TopicDetailData shareModel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryName", topicDetailData.getCategoryName());
        params.put("shareImage", topicDetailData.getShareImage());
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(shareModel.getTitle());
        builder.setText(shareModel.getDescription());
        builder.setUrl(shareModel.getShareUrl());
        builder.setImageUrl(shareModel.getImage());
        builder.setArticleId(articleId);
        builder.setSysCode("subject");
        builder.setRecRequestId(rec_requestid);
        builder.setParams(params);
        return builder.build();
    }

    /**
     * Rebinds every row on return to the page. It then re-adds the floating audio view into the
     * audio container and sends the enter event.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RouterDataManager.doMusicMethod(this, "addFloatingAudioView", params);

        eventIn();
    }

    /**
     * Stops any playing header video, then sends the leave event.
     */
    @Override
    protected void onPause() {
        super.onPause();
        RouterDataManager.doVideoMethod(this, "stopVideo", null);
        evenLeave();
    }

    /**
     * In portrait, video is stopped and the window is hidden before finishing. In landscape this
     * step is skipped and only the base back runs. The back event is sent only after the detail
     * has loaded.
     */
    @Override
    public void back() {
        if (!DeviceParameter.isLand(this)) {
            RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
            getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        super.back();
        if (topicDetailData != null) {
            FZAnalyticsUtil.getInstance().eventArticleBack(topicDetailData.getCategoryName(), articleId);
        }
    }

    /**
     * Uses the share URL once data has loaded, otherwise the url extra, as the page URL in the
     * enter event.
     */
    protected void eventIn() {
        if (topicDetailData != null) {
            url = topicDetailData.getShareUrl();
        }
        AnalyticsManager.eventInDetail(mContext, articleId, url);
    }

    protected void evenLeave() {
        if (topicDetailData != null) {
            url = topicDetailData.getShareUrl();
        }
        AnalyticsManager.eventLeaveDetail(mContext, articleId, url);
    }

    /**
     * Stops video before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        super.onDestroy();
    }

    /**
     * The retry action shows the progress bar and refreshes after 500 ms. That refresh does
     * nothing if a request is still marked as loading.
     */
    public void showErrorView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setErrorMode(0);
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshDataFromNet();
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * Returns the server's view type after a result with data, otherwise the intent extra, which
     * may be null.
     */
    public String getViewType() {
        return viewType;
    }

}
