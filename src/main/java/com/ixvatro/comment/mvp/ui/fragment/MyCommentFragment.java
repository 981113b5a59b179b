/*
 * Shows a paginated list of comments that is either the user's own comments or the replies to the
 * user, depending on the "flag" argument. initView builds the recycler with both pull-to-refresh
 * and load-more enabled and registers this fragment as its listener. initData starts an automatic
 * refresh. The listener methods refreshDataFromNet and loadMoreDataFromNet ask the presenter for
 * data, and the presenter's results come back through onGetCommentResult and
 * onGetMoreCommentResult. Deleting works in steps: an item click opens a confirm dialog, the
 * chosen position is stored in deletePos, and onDeleteCommentResult later removes that row.
 */
package com.ixvatro.comment.mvp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.di.component.DaggerMyCommentComponent;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.comment.mvp.presenter.MyCommentPresenter;
import com.ixvatro.comment.mvp.ui.adapter.CommentAdapter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;

/**
 * @function 回复我的/我的评论界面
 */
public class MyCommentFragment extends BaseToolBarFragment<MyCommentPresenter> implements MyCommentContract.View, SimpleRecyclerListener {

    private CommentAdapter mAdapter;
    private SimpleRecyclerView mCommentlist;
    private PDEmptyView pdEmptyView;
    /**
     * Only "1" selects replies when loading; any other value loads the user's own comments, and
     * only exactly "0" enables click-to-delete.
     */
    private String flag = "0";//0：我的评论;1;回复我的

    /**
     * Holds the row awaiting a delete result. It is -1 when no delete is pending, is set when the
     * dialog is confirmed, and is read by onDeleteCommentResult.
     */
    private int deletePos = -1;

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMyCommentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View rootView) {
        mCommentlist = (SimpleRecyclerView) rootView.findViewById(R.id.commentlist);
        mCommentlist.getRecyclerView().addItemDecoration(getDivider());
        mAdapter = new CommentAdapter(mContext, null, "");
        SimpleRecyclerConfig mConfig = new SimpleRecyclerConfig.Builder()
                .mode(SimpleRecyclerMode.BOTH)
                .adapter(mAdapter)
                .listener(this)
                .noMoreDataText("已显示全部评论")
                .build();
        mCommentlist.setConfig(mConfig);

        // The empty view starts in loading mode. hideLoading switches it to empty mode, and
        // showMessage("list") switches it to error mode; tapping it in any mode starts a refresh.
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommentlist.autoRefresh();
            }
        });

        mAdapter.setEmptyView(pdEmptyView);
        mAdapter.setShowArticle(true);
        mAdapter.setHeaderFooterEmpty(false, false);
        // Without arguments the flag keeps its default "0". It must be read before the click
        // listener below is attached, because that choice depends on it.
        if (getArguments() != null) {
            flag = getArguments().getString("flag", "0");
        }
        if (flag.equals("0")) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //我的评论中评论点击可删除评论
                    deleteComment(position);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_comment;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCommentlist.autoRefresh();
    }

    @Override
    public void showMessage(@NonNull String str) {
        // Only the "list" message changes the UI; any other message is ignored.
        if ("list".equals(str)) {
            pdEmptyView.setErrorMode();
        }
    }

    @Override
    public void onGetCommentResult(CommentListResult result) {
        if (ResultUtil.isOK(result)) {
            // A refresh replaces the adapter contents with the first page. When isMore is false,
            // the list shows the no-more text set up in initView.
            mAdapter.setData(result.getData(), result.getPage());
            if (!result.isMore()) {
                mCommentlist.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onGetMoreCommentResult(CommentListResult result) {
        if (ResultUtil.isOK(result)) {
            // Load-more appends rows and sets the no-more state both ways, so a later page can
            // reopen paging.
            mAdapter.addMoreData(result.getData(), result.getPage());
            if (result.isMore()) {
                mCommentlist.setNoMoreData(false);
            } else {
                mCommentlist.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onDeleteCommentResult(BaseResult result) {
        if (ResultUtil.isOK(result)) {
            ToastUtils.showShort(mContext, "删除成功");
            // Removes the row at the position captured when the user confirmed, not the position
            // clicked most recently.
            mAdapter.remove(deletePos);
        } else {
            ToastUtils.showShort(mContext, "删除失败");
        }
    }

    @Override
    public void hideLoading() {
        // Runs after each request finishes and stops both the refresh and load-more animations,
        // whichever one is running.
        pdEmptyView.setEmptyMode();
        mCommentlist.refreshAnimateComplete();
        mCommentlist.loadMoreAnimateComplete();
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            if (flag.equals("1")) {
                // An empty id asks for the first page.
                mPresenter.getReplyMyComment("");
            } else {
                mPresenter.getMyComment("");
            }

        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            if (flag.equals("1")) {
                // getMaxId from the adapter serves as the paging cursor, so the next page
                // continues after the rows already loaded.
                mPresenter.getReplyMyComment(mAdapter.getMaxId());
            } else {
                mPresenter.getMyComment(mAdapter.getMaxId());
            }
        }
    }

    private void deleteComment(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("删除该条评论?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is recorded only on confirm. The request sends the item's id, not
                // the position.
                deletePos = position;
                String id = ((CommentData) mAdapter.getItem(position)).getId();
                if (mPresenter != null) {
                    mPresenter.delete(id);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling clears any pending position so a stale value is not reused.
                deletePos = -1;
                dialog.dismiss();
            }
        });
        // The style is applied to the dialog window after show(), once the dialog has been shown.
        AlertDialog alertDialog = builder.show();
        Window window = alertDialog.getWindow();
        StyleManager.setStyle(window);
    }


    public RecyclerView.ItemDecoration getDivider() {
        // A divider of height 1 with a margin of 15 on each side. The callback returns true,
        // meaning no divider, only for view type 0x333; every other type gets one.
        final YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int child, int viewType, int spanCount) {
                        if (0x333 == viewType)
                            return true;
                        return false;
                    }
                })
                .build();
        return divider;
    }
}
