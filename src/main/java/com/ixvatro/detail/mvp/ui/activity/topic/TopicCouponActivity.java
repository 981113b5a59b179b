/*
 * Shows a topic detail page: a header with title, 16:9 head image and description above a paged
 * comment list, plus share and "more" actions. initData calls refreshDataFromNet, which resets
 * pageNo to 1 and asks the base class to fetch the article. onFetchDetailDataSuccess stores the
 * article and requests comment page 1, and onGetComment then fills the header, enables sharing and
 * loads the comments. Later pages use the pageNo taken from each response's next value. New
 * comments come back through onActivityResult and go to the top of the list, and a login-status
 * event reloads everything.
 */
package com.ixvatro.detail.mvp.ui.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.DetailCommentData;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.ui.activity.BaseDetailActivity;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.share.ShareButton;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

@Route(path = "/detail/DETAIL_TOPIC")
public class TopicCouponActivity extends BaseDetailActivity<BaseDetailPresenter> implements SimpleRecyclerListener {

    /**
     * Height-to-width ratio for the head image: 9f/16 = 0.5625, so a 1080 px wide image is about
     * 607 px tall.
     */
    private static final float SCALE = 9f / 16;
    private View mCommentEdit;
    private PDEmptyView mCommentEmptyView;
    private TopicCouponCommentAdapter mCommentAdapter;
    private SimpleRecyclerView mCommentSimpleRv;
    private TextView mTitle;
    private PImageView mImage;
    private TextView mCount;
    private TextView mDescription;
    private PDEmptyView mEmptyView;
    /**
     * Page to request on the next load-more. It is reset to 1 on refresh and overwritten from each
     * successful response's next value.
     */
    private int pageNo;
    private ShareButton mShare;
    /**
     * Built lazily on the first tap of the more button and then reused.
     */
    protected DetailMoreDialog dialog;
    /**
     * title and shareUrl are copied from the article each time the header is rendered.
     */
    private String title;
    private String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_cpupon;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaseDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the logged-in user id so rows are rebound if the user changed while the page
        // was in the background. The null check keeps this from running before the adapter exists.
        if (null != mCommentAdapter) {
            mCommentAdapter.updateUserId();
        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        super.initToolbar(toolBarDelegate);
        // Without a toolbar there is nowhere to put the more button, so none is built.
        if (null == toolBarDelegate) {
            return;
        }
        toolBarDelegate.setActionView(assembleShareBtn());
    }

    private ImageView assembleShareBtn() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.btn_nav_more);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMore();
            }
        });
        return imageView;
    }

    /**
     * Does nothing until the article has loaded, because both the share params and the collect
     * action need articleDetailData. The dialog is created once, so its share params reflect the
     * article present when it was first opened. Only the collect callback does any work.
     */
    private void doMore() {
        if (articleDetailData == null)
            return;
        if (dialog == null) {
            dialog = new DetailMoreDialog(mContext);
            dialog.setFrom("NewsDetailActivity");
            dialog.setParams(DetailUtil.articleDataToShare(articleDetailData));
            dialog.setType(3,articleId);
            dialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                @Override
                public void onClickRefresh() {

                }

                @Override
                public void onClickFontSize() {
                }

                @Override
                public void onClickDownload() {

                }

                @Override
                public void onClickCollect(boolean isCollect) {
                    DetailUtil.collect(mContext,isCollect,articleDetailData);
                }
            });
        }
        dialog.show();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCommentSimpleRv = findViewById(R.id.topic_coupon_act_comment_rv);
        mCommentEdit = findViewById(R.id.act_topic_coupon_comment_edit);
        mEmptyView = findViewById(R.id.emptyView);
        mShare = findViewById(R.id.share);

        // Sharing stays disabled until onGetComment supplies share data.
        mShare.setEnabled(false);

        // Empty view shown inside the list while there are no comments. Its retry reloads the
        // whole page, not just the comments.
        mCommentEmptyView = PDEmptyView.createView(mContext);
        mCommentEmptyView.setLoadingMode();
        mCommentEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataFromNet();
            }
        });

        mCommentAdapter = new TopicCouponCommentAdapter(mContext);
        mCommentAdapter.addHeaderView(getTopLayout());

        // Sizes the empty view to the screen height minus 350 dp so it fills the area below the
        // header. For example, a 1920 px screen at density 3 gives 1920 - 1050 = 870 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (DeviceParameter.getScreenHeight(mContext) - DeviceParameter.dip2px(mContext, 350)));
        mCommentEmptyView.setLayoutParams(layoutParams);

        mCommentEmptyView.setEmptyResId(R.drawable.ic_no_comment);
        mCommentAdapter.setEmptyView(mCommentEmptyView);
        // Keeps the header visible while the empty view is shown.
        mCommentAdapter.setHeaderAndEmpty(true);

        mCommentSimpleRv.getRecyclerView().setClipToPadding(false);
        // Pulling from the end calls loadMoreDataFromNet through this activity's listener.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(mCommentAdapter)
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .listener(this)
                .build();
        mCommentSimpleRv.setConfig(config);
        mCommentSimpleRv.setShowNoMoreView(false);

        // 点击 评论 事件
        handlePostComment();

        // The page-level view shows loading until renderTopLayoutView releases it or an error
        // switches it to error mode.
        mEmptyView.setShowLoading(true);
        mEmptyView.setLoadingMode();
    }

    /**
     * Inflates the header and keeps references to its views so renderTopLayoutView can fill them
     * later.
     */
    private View getTopLayout(){

        View headView =  LayoutInflater.from(mContext).inflate(R.layout.topic_coupon_view_head,null);
        mDescription = headView.findViewById(R.id.topic_coupon_view_head_description);
        mCount = headView.findViewById(R.id.news_item_topic_coupon_title_count);
        mImage = headView.findViewById(R.id.image);
        mTitle = headView.findViewById(R.id.news_item_topic_coupon_title);

        //根据屏幕宽度设置图片高度，宽高比16：9
        ViewUtil.setViewSizeByScreen(mContext, mImage, 1f, SCALE);

        return headView;
    }

    /**
     * 添加新评论  与 回复
     */
    public void handlePostComment() {
        //item 点击事件
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment opens the composer with that comment as the target. The edit
                // bar below passes null for a new top-level comment.
                DetailCommentData detailCommentData = (DetailCommentData) adapter.getData().get(position);
                postComment(detailCommentData);
            }
        });

        mCommentEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postComment(null);
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshDataFromNet();
    }

    /**
     * 刷新数据，获取网络内容
     */
    @Override
    public void refreshDataFromNet() {
        // The presenter comes from injection, and without it no request can be made.
        if(mPresenter == null)
            return;
        // Resets the page so the next load-more after a refresh continues from the value the
        // server returns for page 1.
        pageNo = 1;
        fetchDetailData();
    }

    //加载更多
    @Override
    public void loadMoreDataFromNet() {
        if(mPresenter == null)
            return;
        // Uses pageNo as updated by the previous response. For example, after page 1 reports next
        // "2", this requests page 2.
        mPresenter.getComment(articleId, sysCode, pageNo);
    }

    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData articleDetailData) {
        this.articleDetailData  = articleDetailData;
        // Comments are fetched only after the article arrives, and the header is rendered in
        // onGetComment, so the article and its comments appear together.
        mPresenter.getComment(articleId, sysCode, 1);
    }

    @Override
    public void onFetchDetailDataError() {
        // Retry reruns the full refresh from page 1.
        mEmptyView.setErrorMode();
        mEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataFromNet();
            }
        });
    }

    @Override
    public void onGetComment(boolean isRefresh, boolean isSmoothScroll,  DetailCommentResult data) {
        super.onGetComment(isRefresh,isSmoothScroll,data);
        // Runs on every comment response, including load-more pages. A null article switches the
        // page-level view to empty mode instead.
        renderTopLayoutView(articleDetailData);
        mShare.setEnabled(true);
        mShare.setData(DetailUtil.articleDataToShare(articleDetailData));

        if (ResultUtil.isOK(data)) {
            //更新评论下一页的pageNo
            try {
                // If next is missing or not a number, the exception is printed and pageNo keeps
                // its old value.
                pageNo = Integer.parseInt(data.getPage().getNext());
            }catch (Exception e){
                e.printStackTrace();
            }
            // isSmoothScroll appends the page. Otherwise the list is replaced, which is what a
            // refresh needs.
            if (isSmoothScroll) {
                mCommentAdapter.addData(data.getData());
            } else {
                mCommentAdapter.setData(data.getData());
            }

            //是否还有更多
            if (data.isMore()) {
                mCommentSimpleRv.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                mCommentSimpleRv.setNoMoreData(false);
            } else {
                mCommentSimpleRv.setRecyclerMode(SimpleRecyclerMode.DISABLED);
                mCommentSimpleRv.setNoMoreData(true);
            }
        }

    }

    /**
     * 发布评论
     */
    private void postComment(DetailCommentData detailCommentData) {
        // Posting needs the article's category name, so nothing happens before the article loads.
        if(articleDetailData == null){
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("articleId",articleId);
        params.put("sysCode",sysCode);
        params.put("categoryId",categoryId);
        // Gson turns a null comment into the JSON text null, so a new top-level comment sends the
        // string "null" here.
        params.put("commentData",new Gson().toJson(detailCommentData));
        params.put("isReply",false);
        params.put("showAddPic",true);
        params.put("categoryName",articleDetailData.getCategoryName());
        RouterDataManager.doCommentMethod(mContext,"comment",params);
    }


    /**
     * A non-null article fills the header and removes the page-level loading view. A null article
     * leaves the header blank and shows the empty state.
     */
    private void renderTopLayoutView(ArticleDetailData articleDetailData) {
        if (articleDetailData != null) {
            title = articleDetailData.getTitle();
            this.shareUrl = articleDetailData.getShareUrl();

            mTitle.setText(title);
            ImageUtils.loadImage(this, mImage, articleDetailData.getHeadImage(), R.drawable.pic_default, false);

            // The description row collapses when the text is empty or null.
            if(TextUtils.isEmpty(articleDetailData.getDescription())){
                mDescription.setVisibility(View.GONE);
            } else {
                mDescription.setVisibility(View.VISIBLE);
                mDescription.setText(articleDetailData.getDescription());
            }


            //已经拿到数据了   可以去除 mEmptyView
            mEmptyView.release();

        } else {// articleDetailData 为null ，认为是没有数据

            // 新闻详情没有数据，暂空处理
            mEmptyView.setEmptyMode();
        }
    }

    @Override
    public void showLoading() {
        // Loading and result states go to the comment empty view, which is only shown while the
        // list has no comments.
        mCommentEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and load-more animations, whichever request finished. The empty
        // view is left in empty mode for the case where no comments arrived.
        mCommentSimpleRv.refreshAnimateComplete();
        mCommentSimpleRv.loadMoreAnimateComplete();
        mCommentEmptyView.setEmptyMode();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message text itself is not shown. An error state appears only when there are no
        // comments to keep on screen.
        if (CheckUtils.isEmptyList(mCommentAdapter.getData())) {
            mCommentEmptyView.setErrorMode();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 with RESULT_OK is handled. The new comment arrives as JSON in the
        // "data" extra.
        if (requestCode==2000 && Activity.RESULT_OK == resultCode) {

            if(data==null){
                return;
            }
            String postData = data.getStringExtra("data");
            DetailCommentData detailCommentData = new Gson().fromJson(postData,DetailCommentData.class);
            if(detailCommentData!=null){

                // The first image of a multi-image comment becomes the single image shown in the
                // row.
                if(CheckUtils.isNoEmptyList(detailCommentData.getImageUrls())){
                    detailCommentData.setImage(detailCommentData.getImageUrls().get(0));
                }

                // Puts the new comment at the top of the list. An empty list simply appends it.
                if(mCommentAdapter.getData().size() == 0){
                    mCommentAdapter.addData(detailCommentData);
                }else {
                    mCommentAdapter.addData(0,detailCommentData);
                }
            }
            // Position 1 rather than 0, because the header view sits ahead of the comments.
            mCommentSimpleRv.getRecyclerView().scrollToPosition(1);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void userLogin(String result) {
        refreshDataFromNet();
    }

}
