/*
 * Shows all comments for one article in a list that loads more at its end, under a header that
 * repeats the article's title and a source, date and author line, with a bottom bar tied to the
 * same article. initData reads the article fields from intent extras, fills the header and bottom
 * bar, then requests the first page with an empty cursor. onCommentListResult replaces the items
 * and onCommentListMoreResult appends them. The adapter keeps the paging cursor from the last
 * page, and loadMoreDataFromNet sends it back to fetch the next one.
 */
package com.ixvatro.comment.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.di.component.DaggerCommentListComponent;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.comment.mvp.presenter.CommentListPresenter;
import com.ixvatro.comment.mvp.ui.adapter.CommentAdapter;
import com.ixvatro.comment.widget.CommentBottomBar;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.share.ShareParams;

/**
 * Opened through the router under this path; callers pass the string extras read in initData plus
 * a ShareParams parcelable under "shareParams".
 */
@Route(path = "/comment/list")
public class CommentListActivity extends BaseToolBarActivity<CommentListPresenter> implements
    CommentListContract.View,SimpleRecyclerListener {

    private SimpleRecyclerView mCommentList;
    private TextView           mTitle;
    private TextView           mDateSource;
    private TextView           mCount;
    private CommentAdapter mAdapter;

    /**
     * Copied from intent extras in initData; articleId and sysCode are reused for every page
     * request.
     */
    private String articleId;
    private String sysCode;
    private String categoryId;
    private String title;
    private String date;
    private String source;
    private String authors;
    private String count;
    private String categoryName;
    private CommentBottomBar mCommentBottomBar;
    private PDEmptyView pdEmptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the contract view and injects it, which fills
        // mPresenter; refresh and load-more send nothing while mPresenter is null.
        DaggerCommentListComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // sysCode is read here, ahead of initData, because the adapter below needs it at
        // construction to hand to each row holder.
        sysCode = getIntent().getStringExtra("sysCode");

        mCommentList = (SimpleRecyclerView) findViewById(R.id.commentlist);
        mCommentBottomBar = (CommentBottomBar) findViewById(R.id.commentBottomBar);
        mAdapter = new CommentAdapter(this, null, sysCode);

        // This activity is the listener, so the list's refresh and load-more actions call
        // refreshDataFromNet and loadMoreDataFromNet; the no-more-data text belongs to
        // setNoMoreData(true).
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
            .mode(SimpleRecyclerMode.PULL_FROM_END)
            .noMoreDataText("已显示全部评论")
            .adapter(mAdapter)
            .listener(this)
            .build();

        mCommentList.setConfig(config);

        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // comments; the count view is hidden and never filled in this class.
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_header, null);
        mTitle      = (TextView) view.findViewById(R.id.title);
        mDateSource = (TextView) view.findViewById(R.id.date_source);
        mCount      = (TextView) view.findViewById(R.id.count);
        mCount.setVisibility(View.GONE);
        mAdapter.addHeaderView(view);

        // The empty view starts in loading mode; hideLoading switches it to empty mode and
        // showMessage to error mode, and setHeaderAndEmpty keeps the header shown alongside it.
        pdEmptyView = PDEmptyView.createView(this);
        pdEmptyView.setEmptyResId(R.drawable.ic_no_comment);
        pdEmptyView.setLoadingMode();
        mAdapter.setEmptyView(pdEmptyView);
        mAdapter.setHeaderAndEmpty(true);

    }

    /**
     * Relies on initView having already run, since mTitle, mDateSource and mCommentBottomBar are
     * assigned there.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("articleId");
        sysCode = getIntent().getStringExtra("sysCode");
        categoryId = getIntent().getStringExtra("categoryId");

        title = getIntent().getStringExtra("title");
        date = getIntent().getStringExtra("date");
        source = getIntent().getStringExtra("source");
        authors = getIntent().getStringExtra("authors");
        count = getIntent().getStringExtra("count");
        categoryName  = getIntent().getStringExtra("categoryName");
        mTitle.setText(title);
        // Threads use the ask-time format; every other section treats date as UTC and shows it in
        // local time as year-month-day hour:minute.
        if ("threads".equals(sysCode)){
            setDateAndSource(TimeUtils.getAskTime(date),source,authors);
        }else{
            setDateAndSource(TimeUtils.utc2Local(date, "yyyy-MM-dd HH:mm"),source,authors);
        }

        // getParcelableExtra returns null when the caller passed no share params; the value goes
        // to the bottom bar as is.
        ShareParams parcelableExtra = getIntent().getParcelableExtra("shareParams");
        mCommentBottomBar.setShareParms(parcelableExtra);
        mCommentBottomBar.setData(articleId,categoryId,sysCode,categoryName);

        refreshDataFromNet();
    }

    /**
     * Missing source or authors become empty strings so the line never shows "null"; with source
     * "S", date "D" and no authors it reads "S  D  ", two spaces between the parts.
     */
    private void setDateAndSource(String date,String source,String authors){
        if (mDateSource == null){
            return;
        }
        if (CheckUtils.isEmptyStr(source)){
            source = "";
        }
        if (CheckUtils.isEmptyStr(authors)){
            authors = "";
        }
        mDateSource.setText(source + "  " + date + "  " + authors);
    }

    /**
     * The message text is not displayed; any message just puts the empty view into error mode.
     */
    @Override
    public void showMessage(@NonNull String message) {
        pdEmptyView.setErrorMode();
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        toolBarDelegate.setTitleText("全部评论");
    }


    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            // An empty cursor asks for the first page.
            mPresenter.getCommentList(sysCode, articleId, "");
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            // Sends the next cursor saved from the last page, or an empty string if no page has
            // been stored yet.
            mPresenter.getCommentList(sysCode, articleId, mAdapter.getMaxId());
        }
    }

    /**
     * Switches the empty view from loading to empty mode and ends both the refresh and the
     * load-more animations.
     */
    @Override
    public void hideLoading() {
        pdEmptyView.setEmptyMode();
        mCommentList.refreshAnimateComplete();
        mCommentList.loadMoreAnimateComplete();
    }

    @Override
    public void onCommentListResult(CommentListResult result) {
        // Failed results are ignored, leaving the current items and the no-more-data state
        // unchanged.
        if (ResultUtil.isOK(result)) {
            // Replaces all items and stores the page so getMaxId returns its next cursor; the more
            // flag then clears or sets the no-more-data state.
            mAdapter.setData(result.getData(), result.getPage());
            if (result.isMore()) {
                mCommentList.setNoMoreData(false);
            } else {
                mCommentList.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onCommentListMoreResult(CommentListResult result) {
        // Appends rather than replaces; this path only ever turns no-more-data on, since a page
        // that has more leaves the state as it was.
        if (ResultUtil.isOK(result)) {
            mAdapter.addMoreData(result.getData(), result.getPage());
            if (!result.isMore()) {
                mCommentList.setNoMoreData(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CommentManager receives every result together with the adapter, before the request-1000
        // case below is checked.
        CommentManager.onActivityResult(requestCode,resultCode,data,mAdapter);

        // For request 1000 with RESULT_OK, the returned intent names a route and a request code,
        // and that route is opened for result with the returned extras; "/comment/edit" uses
        // animation type 1, any other path type 0, and an empty or missing path opens nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data != null) {
                String path = data.getStringExtra("path");
                int code = data.getIntExtra("code", 0);
                if (!TextUtils.isEmpty(path)) {
                    int type = path.equals("/comment/edit")?1:0;
                    RouterHelper.openForResult(mContext, path, data.getExtras(), code , RouterHelper.getAnim(type), null);
                }
            }
        }
    }
}
