/*
 * Shows an audio topic page: a list of audio articles under a header with a blurred cover, a
 * title, an episode count and a play-all button. initView reads articleId and rec_requestid from
 * the arguments, builds the header and list, and hands the RecyclerView to the music module
 * through RouterDataManager. initData asks the presenter for the topic detail, first cache-only
 * and then network-only. onTopicDetailResult fills the header, keeps the first block's id for
 * paging, and calls setPlayBtn, which turns the adapter's items into a playlist for the music
 * module. Scrolling fades in the title bar, and onResume, onPause and onDestroy tell the music
 * module to attach, pause or drop its views.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicDetailBlockData;
import com.ixvatro.news.bean.TopicDetailData;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.di.component.DaggerAudioSubjectComponent;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter;
import com.ixvatro.news.mvp.ui.adapter.AudioSubjectAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频专题
 */
public class AudioSubjectFragment extends BaseToolBarFragment<AudioSubjectPresenter>
        implements AudioSubjectContract.View, SimpleRecyclerListener {


    /**
     * Height-to-width ratio of the header image. The float cast is needed because 9 / 16 in int
     * arithmetic is 0. For example, a 1080 px wide screen gives 1080 * 0.5625 = 607.5, which
     * becomes a 607 px header.
     */
    private static final float SCALE = (float) 9 / 16;
    private SimpleRecyclerView mRecyclerView;
    private ImageView mBack_icon;
    private ImageView mMore, mBgImg, mBgImg2;
    private TextView mTitle, mPlay, mTopicTitle, mCount;
    private RelativeLayout mToolbar;
    private View mTitleLay;
    /**
     * Stays null until the first successful detail result, so the more-menu click does nothing
     * before then.
     */
    private TopicDetailData topicDetailData;
    private AudioSubjectAdapter audioSubjectAdapter;
    private PImageView mImage;
    /**
     * articleId and rec_requestid come from the fragment arguments. blockId is set from the first
     * block of the detail result and is needed by loadMoreDataFromNet.
     */
    private String articleId, rec_requestid, blockId;
    private PDEmptyView mPDEmptyView;
    /**
     * Screen width times SCALE, matching the size given to mBgImg. The scroll listener uses it as
     * the distance over which the title bar fades in.
     */
    private int headHeight;
    /**
     * Container handed to the music module as the host for its floating audio view.
     */
    private View mAudioContainer;

    public AudioSubjectFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments. initView reads "articleId" and "rec_requestid" from getArguments()
     * unconditionally, so the caller must attach a Bundle with those keys before the view is
     * created.
     */
    public static AudioSubjectFragment newInstance() {
        AudioSubjectFragment fragment = new AudioSubjectFragment();
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects the presenter
        // into mPresenter.
        DaggerAudioSubjectComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void initView(View rootView) {
        articleId = getArguments().getString("articleId");
        rec_requestid = getArguments().getString("rec_requestid");
        mRecyclerView = (SimpleRecyclerView) rootView.findViewById(R.id.recyclerView);
        mToolbar = (RelativeLayout) rootView.findViewById(R.id.toolbar);
        mBack_icon = (ImageView) rootView.findViewById(R.id.back_icon);
        mMore = (ImageView) rootView.findViewById(R.id.more);
        mTitleLay = rootView.findViewById(R.id.titleLay);
        mTopicTitle = (TextView) rootView.findViewById(R.id.topicTitle);
        mAudioContainer = rootView.findViewById(R.id.audioContainer);
        // Draws the toolbar over a transparent status bar. That is why the header's spacer view
        // gets a top margin equal to the status bar height further down.
        StatusBarUtil.setTransparentForImageViewInFragment((Activity) mContext, mToolbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        mRecyclerView.getRecyclerView().addItemDecoration(getDivider());
        audioSubjectAdapter = new AudioSubjectAdapter(mContext);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_audio_subject, null, false);
        mBgImg = (ImageView) headView.findViewById(R.id.bgImg);
        mBgImg2 = (ImageView) headView.findViewById(R.id.bgImg2);
        mImage = (PImageView) headView.findViewById(R.id.image);
        mTitle = (TextView) headView.findViewById(R.id.title);
        mPlay = (TextView) headView.findViewById(R.id.play);
        mCount = (TextView) headView.findViewById(R.id.count);
        // Gives the background image full screen width and SCALE height, the same value stored in
        // headHeight. This lets the scroll fraction reach exactly 1 when the image has scrolled
        // fully off.
        ViewUtil.setViewSizeByScreen(mContext, mBgImg, 1, SCALE);
        View topMarginView = headView.findViewById(R.id.tttt);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topMarginView.getLayoutParams();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        lp.topMargin = statusBarHeight;
        headHeight = (int) (DeviceParameter.getScreenWidth(mContext) * SCALE);
        audioSubjectAdapter.setHeaderView(headView);
        mPDEmptyView = PDEmptyView.createView(mContext);
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
        mPDEmptyView.setErrorResId(R.drawable.ic_load_fail);
        mPDEmptyView.setLoadingResId(R.drawable.bg_home_loading);
        // The list starts showing the loading state until a result or an error switches the empty
        // view.
        mPDEmptyView.setShowLoading(true);
        mPDEmptyView.setLoadingMode();
        audioSubjectAdapter.setEmptyView(mPDEmptyView);
        // Load-more starts DISABLED. It is switched to PULL_FROM_END only when a result reports a
        // further page.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(audioSubjectAdapter).listener(this)
                .mode(SimpleRecyclerMode.DISABLED).build();
        mRecyclerView.setConfig(config);
        mMore.setOnClickListener(new View.OnClickListener() {
            // Created on the first click and reused. Its share params are built from
            // topicDetailData at that moment, so a later refresh does not change them.
            DetailMoreDialog detailMoreDialog;

            @Override
            public void onClick(View v) {
                if (topicDetailData == null) {
                    return;
                }
                if (null == detailMoreDialog) {
                    detailMoreDialog = new DetailMoreDialog(mContext);
                    //为收藏id取值articleId,而不是id
                    detailMoreDialog.setType(3, articleId);
                    detailMoreDialog.setParams(toShaPrrams(topicDetailData));
                    detailMoreDialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                        @Override
                        public void onClickCollect(final boolean isCollect) {
                            //为收藏id取值articleId,而不是id
                            HashMap<String, Object> params = new HashMap<>();
                            // The date is converted from the item's UTC string to a long and
                            // stored as a string. The link is left empty.
                            params.put("articleId", articleId);
                            params.put("sysCode", "subject");
                            params.put("type", "audio_subject");
                            params.put("date", "" + TimeUtils.utc2Long(topicDetailData.getDate()));
                            params.put("link", "");
                            params.put("images", topicDetailData.getImage());
                            // A non-empty listTitle is preferred over the plain title for the
                            // stored collection entry.
                            if (CheckUtils.isNoEmptyStr(topicDetailData.getListTitle())) {
                                params.put("listTitle", topicDetailData.getListTitle());
                            } else {
                                params.put("listTitle", topicDetailData.getTitle());
                            }
                            params.put("tags", "音频专题");
                            params.put("callBack", new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    // isCollect is the state before the click. True means the item
                                    // was already collected and is being removed, so only the add
                                    // path reports to the recommend and analytics calls.
                                    if (isCollect) {
                                        ToastUtils.showShort(mContext, R.string.collect_cancel);
                                    } else {
                                        ToastUtils.showShort(mContext, R.string.collect_success);
                                        // 推荐收藏上报
                                        RecommendAnalysisUtils.eventCollect(mContext, articleId, rec_requestid);
                                        FZAnalyticsUtil.getInstance().eventArticleCollect(topicDetailData.getCategoryName(), articleId);
                                    }
                                }

                                @Override
                                public void onFailed(String message) {
                                    ToastUtils.showShort(mContext, R.string.collect_failed);
                                }
                            });
                            // The same params, including the callback, go to either
                            // deleteCollection or addCollection in the user module, depending on
                            // the previous state.
                            if (isCollect) {
                                RouterDataManager.doUserMethod(mContext, "deleteCollection", params);
                            } else {
                                RouterDataManager.doUserMethod(mContext, "addCollection", params);
                            }

                        }

                        // Font size, refresh and download have no behaviour on this page.
                        @Override
                        public void onClickFontSize() {

                        }

                        @Override
                        public void onClickRefresh() {

                        }

                        @Override
                        public void onClickDownload() {

                        }
                    });
                }
                detailMoreDialog.show();

            }
        });

        mBack_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseViewActivity) mContext).back();
            }
        });

        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] p = new int[2];
                // The screen y of the background image goes from 0 toward -headHeight as the
                // header scrolls up.
                mBgImg.getLocationOnScreen(p);
                int py = p[1];
                boolean attachedToWindow = ViewCompat.isAttachedToWindow(mBgImg);
                MLog.s("topic:p=" + py);
                MLog.s("topic:dy=" + dy);
                // Only reacts while the image top is between -headHeight and 0 and the list
                // actually moved. Example with headHeight 600: py -150 gives percent 0.25, so the
                // title bar alpha is 0.25 and the icons turn themed. py -60 gives 0.1, so the
                // icons stay white.
                if (py >= -(headHeight + 0) && py <= 0 && Math.abs(dy) > 0) {
                    py += 0;
                    float percent = Math.abs(py) * 1f / (Math.abs(headHeight + 0));
                    MLog.s("topic:percent=" + percent);
                    float max = Math.max(0, percent);
                    MLog.s("topic:total=" + max);
                    // Once the background image is detached from the window, the title bar is
                    // forced fully opaque.
                    max = attachedToWindow ? max : 1;
                    MLog.s("topic:total=" + max);
                    mTitleLay.setAlpha(max);
                    // Below 0.2 opacity, white icons and dark status bar text keep contrast over
                    // the image. At or above it, the themed icons and light mode suit the opaque
                    // bar.
                    if (max < 0.2) {
                        mBack_icon.setImageResource(R.drawable.ic_arrow_left_white);
                        mMore.setImageResource(R.drawable.btn_nav_more_white);
                        StatusBarUtil.setDarkMode((Activity) mContext);
                    } else {
                        mBack_icon.setImageResource(R.drawable.ic_arrow_left_theme);
                        mMore.setImageResource(R.drawable.btn_nav_more);
                        StatusBarUtil.setLightMode((Activity) mContext);
                    }

                }
            }
        });
        // The tag is the class simple name, and onDestroy sends the same tag so the music module
        // can match the registration.
        final HashMap<String, Object> musicParams = new HashMap<>();
        musicParams.put("recyclerView", mRecyclerView.getRecyclerView());
        musicParams.put("tag", this.getClass().getSimpleName());
        musicParams.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                // This local articleId is the value the music module passes back, not the
                // fragment's field. Its hit counter is incremented and the response is ignored.
                String articleId = (String) object;
                Api.getDefault(NewsApiService.class).addHits(articleId)
                        .compose(RxSchedulers.io_Main())
                        .subscribe(new RxObserver<BaseResult>() {

                            @Override
                            public void onError(int code) {
                            }

                            @Override
                            public void onNext(BaseResult baseResult) {
                            }
                        });
                // Passing null makes initIntegral send an empty share value.
                initIntegral(null);
            }

            @Override
            public void onFailed(String message) {
            }
        });
        RouterDataManager.doMusicMethod(mContext, "initRecyclerView", musicParams);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_subject;
    }

    @Override
    public boolean useToolBar() {
        return false;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Requests the cache-only copy first, then the network-only copy. Both are skipped if
        // injection left no presenter.
        if (mPresenter != null) {
            mPresenter.getTopicDetail(RxCacheUtil.ONLY_CACHE, articleId);
            refreshDataFromNet();
        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the music module to add its floating view to mAudioContainer. Each
        // pause, below, asks it to pause that view.
        final HashMap<String, Object> musicParams = new HashMap<>();
        musicParams.put("container", mAudioContainer);
        RouterDataManager.doMusicMethod(mContext, "addFloatingAudioView", musicParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        final HashMap<String, Object> musicParams = new HashMap<>();
        musicParams.put("container", mAudioContainer);
        RouterDataManager.doMusicMethod(mContext, "pauseFloatingAudioView", musicParams);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The given message is not shown; a fixed network error text is shown instead. The empty
        // view switches to error mode, and tapping it retries with refreshDataFromNet.
        ToastUtils.showShort(mContext, getString(R.string.net_error_message));
        if (mPDEmptyView != null) {
            mPDEmptyView.setErrorMode(0);
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshDataFromNet();
                }
            });
        }
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            mPresenter.getTopicDetail(RxCacheUtil.ONLY_NET, articleId);
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            // Pages within the block stored by onTopicDetailResult, starting from the adapter's
            // next id. blockId is null until a result with blocks arrives.
            mPresenter.getTopicMore(blockId, audioSubjectAdapter.getNextId());
        }
    }

    /**
     * articleId and rec_requestid come from the fields. The extra map carries the category name
     * and share image alongside the standard share fields.
     */
    private ShareParams toShaPrrams(TopicDetailData topicDetailData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryName", this.topicDetailData.getCategoryName());
        params.put("shareImage", this.topicDetailData.getShareImage());
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(topicDetailData.getTitle());
        builder.setText(topicDetailData.getDescription());
        builder.setUrl(topicDetailData.getShareUrl());
        builder.setImageUrl(topicDetailData.getImage());
        builder.setArticleId(articleId);
        builder.setSysCode("subject");
        builder.setRecRequestId(rec_requestid);
        builder.setParams(params);
        return builder.build();
    }


    @Override
    public void onTopicDetailResult(TopicDetailResult result) {
        // The empty view leaves loading mode whether or not the result is OK.
        mPDEmptyView.setEmptyMode();
        if (ResultUtil.isOK(result)) {
            mMore.setEnabled(true);
            mPlay.setEnabled(true);
            topicDetailData = result.getData();
            // With isShowTitle, a non-empty listTitle wins. Otherwise the plain title is used. The
            // toolbar title then copies whatever the header shows.
            if (topicDetailData.isShowTitle()) {
                if (CheckUtils.isNoEmptyStr(topicDetailData.getListTitle())) {
                    mTitle.setText(topicDetailData.getListTitle());
                } else {
                    mTitle.setText(topicDetailData.getTitle());
                }
            } else {
                mTitle.setText(topicDetailData.getTitle());
            }
            mTopicTitle.setText(mTitle.getText());
            // A non-empty image is loaded as the cover and blurred into the two background views.
            // Without one, both fall back to the default picture.
            if (!TextUtils.isEmpty(topicDetailData.getImage())) {
                ImageUtils.loadImage(mContext, mImage, topicDetailData.getImage(), R.drawable.pic_default, false);
                ImageUtils.blurImage(mContext, mBgImg, topicDetailData.getImage(), mBgImg2, R.drawable.blus_image);
            } else {
                ImageUtils.loadImage(mContext, mImage, "", R.drawable.pic_default, false);
                ImageUtils.loadImage(mContext, mBgImg, "", R.drawable.pic_default, false);
            }
            // Only the first block is shown. Its page decides paging: an empty next disables
            // load-more. The count text reads "共N集" using the page count.
            if (CheckUtils.isNoEmptyList(topicDetailData.getBlocks())) {
                TopicDetailBlockData topicBlocks = topicDetailData.getBlocks().get(0);
                blockId = topicBlocks.getId();
                Page page = topicBlocks.getPage();
                audioSubjectAdapter.setPage(page);
                audioSubjectAdapter.setNewData(topicBlocks.getArticles());
                if (TextUtils.isEmpty(page.getNext())) {
                    mRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
                } else {
                    mRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                }
                mCount.setText("共" + page.getCount() + "集");
            }
            // The playlist is rebuilt after every successful detail result, including one with no
            // blocks.
            setPlayBtn();
        }
    }

    @Override
    public void onTopicDetailMore(TopicMoreResult topicResult) {
        // Appends the page to the adapter, then turns load-more off once the result reports no
        // more.
        if (ResultUtil.isOK(topicResult)) {
            audioSubjectAdapter.setPage(topicResult.getPage());
            audioSubjectAdapter.addData(topicResult.getData());
            if (!topicResult.isMore()) {
                mRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
            } else {
                mRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            }
        }
    }


    @Override
    public void showLoading() {
        mPDEmptyView.setLoadingMode();
    }

    /**
     * Also ends the load-more footer animation, so a finished page request stops spinning.
     */
    @Override
    public void hideLoading() {
        mPDEmptyView.setEmptyMode();
        mRecyclerView.loadMoreAnimateComplete();
    }

    /**
     * For tailored items, returns the first of images. Otherwise it returns the second real image
     * when there are two or more, else the first. Example: realImages [a, b, c] gives b. Returns
     * an empty string when the chosen list is empty.
     */
    public String getAudioImg(NewsData newsData) {
        if (newsData.isTailor()) {
            if (CheckUtils.isNoEmptyList(newsData.getImages())) {
                return newsData.getImages().get(0);
            }
        } else {
            if (CheckUtils.isNoEmptyList(newsData.getRealImages())) {
                if (newsData.getRealImages().size() > 1) {
                    return newsData.getRealImages().get(1);
                } else {
                    return newsData.getRealImages().get(0);
                }
            }
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // Sends the same class-name tag used at initRecyclerView, before the base class runs its
        // own destroy.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tag", this.getClass().getSimpleName());
        RouterDataManager.doMusicMethod(mContext, "destoryRecyclerView", params);
        super.onDestroy();
    }


    /**
     * 设置整个专题的播放按钮
     */
    void setPlayBtn() {
        // For each adapter item, the playback url comes from the first resource of the first media
        // entry and the duration from that media entry. Both stay empty strings when medias or
        // resources are missing or empty.
        final HashMap<String, Object> musicParams = new HashMap<>();
        List<Map<String, Object>> listData = new ArrayList<>();
        for (NewsData newsData : audioSubjectAdapter.getData()) {
            Map<String, Object> map = new HashMap<>();
            List<Media> medias = newsData.getMedias();
            String url = "";
            String times = "";
            if (medias != null && medias.size() != 0) {
                List<MediaInfo> resources = medias.get(0).getResources();
                times = medias.get(0).getTimes();
                if (resources != null && resources.size() != 0) {
                    MediaInfo mediaInfo = resources.get(0);
                    url = mediaInfo.getUrl();
                }
            }
            map.put("title", newsData.getListTitle());
            map.put("url", url);
            map.put("intentAction", CommonConstant.DETAIL_INTENT_ACTION);
            map.put("articleId", newsData.getArticleId());
            map.put("categoryId", newsData.getCategoryId());
            map.put("sysCode", newsData.getSysCode());
            map.put("times", "" + times);
            map.put("image", getAudioImg(newsData));
            map.put("id", newsData.getId());
            map.put("date", "" + TimeUtils.utc2Long(newsData.getDate()));
            listData.add(map);
        }

        // The music module receives both the full item JSON and the condensed per-item maps, plus
        // the play button view so it can bind the button to this playlist.
        String dataJson = new Gson().toJson(audioSubjectAdapter.getData());
        musicParams.put("dataJson", dataJson);
        musicParams.put("listData", new Gson().toJson(listData));
        musicParams.put("playBtn", mPlay);
        RouterDataManager.doMusicMethod(mContext, "playAudioSubject", musicParams);
    }

    /**
     * 阅读文章获取积分
     */
    private void initIntegral(NewsData newsData) {
        // Only called when a network is connected. A non-null message returned by the user module
        // is shown as a toast through the application context.
        if (NetworkUtils.isNetConnected(mContext)) {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("code", "read_article");
            params.put("share", newsData == null ? "" : newsData.getShareUrl());
            params.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object json) {
                    if (json == null) {
                        return;
                    } else {
                        String message = (String) json;
                        ToastUtils.showShort(BaseApplication.getContext(), message);
                    }
                }

                @Override
                public void onFailed(String message) {
                }
            });
            RouterDataManager.doUserMethod(mContext, "integral", params);
        }
    }

    /**
     * A divider of height 1 with a margin of 15 on each side. It is skipped at childPosition ==
     * itemCount and for the listed view types.
     */
    public RecyclerView.ItemDecoration getDivider() {
        return new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recycler, RecyclerView.Adapter adapter, int childPosition, int viewType, int itemCount) {
                        return childPosition == itemCount
                                || NewsListHelper.TYPE_FOCUS == viewType
                                || NewsListHelper.TYPE_SUBJECT == viewType
                                || NewsListHelper.TYPE_CARD == viewType
                                || 819 == viewType
                                || NewsListHelper.TYPE_GOV_UNSUB == viewType
                                || NewsListHelper.TYPE_GOV_INFO == viewType
                                || NewsListHelper.TYPE_DANG_JIAN == viewType
                                || NewsListHelper.TYPE_SUBSCRIBE_NEWS == viewType;
                    }
                })
                .build();
    }
}
