/*
 * Shows the user's saved articles in a list with an edit mode for deleting several at once. The
 * presenter fills the list through onGetCollectionResult, and both pull-to-refresh and the empty
 * view's retry lead back to getCollect. The adapter owns the selection: its select callback drives
 * the delete button text and the select-all box, and its edit callback shows or hides the bottom
 * bar and relabels the toolbar action. Deleting sends the selected items to the presenter, and
 * onDeleteResult then reads the adapter's selected-id set again to prune the same items locally.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.di.component.DaggerMyCollectionComponent;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;
import com.ixvatro.usercenter.mvp.presenter.MyCollectionPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.CollectionAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@Route(path = "/usercenter/collection")
public class MyCollectionActivity extends BaseToolBarActivity<MyCollectionPresenter>
        implements MyCollectionContract.View, SimpleRecyclerListener {

    /**
     * Holds both the list data and the set of selected article ids that delete and onDeleteResult
     * compare against.
     */
    private CollectionAdapter mAdapter;
    private SimpleRecyclerView mCollectionList;
    private TextView mEditTv;
    private CheckBox mSelectAll;
    private TextView mDelete;
    private RelativeLayout mBottom;
    private View mShadow;//  底部灰出阴影
    boolean editing;
    private PDEmptyView pdEmptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component for this screen; inject sets the presenter that initData and
        // the refresh paths call.
        DaggerMyCollectionComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {
        // Created in code rather than in the layout, so its click listener is attached later in
        // initView; the text toggles between edit and cancel through the adapter's onEdit
        // callback.
        mEditTv = new TextView(mContext);
        mEditTv.setText("编辑");
        toolbar.setActionView(mEditTv);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCollectionList = findViewById(R.id.collectionlist);
        mShadow = findViewById(R.id.shadow);
        mSelectAll = findViewById(R.id.check);
        mDelete = findViewById(R.id.deletetv);
        mBottom = findViewById(R.id.bottom);
        // Starts with no data; rows arrive only through setNewData in onGetCollectionResult.
        mAdapter = new CollectionAdapter(mContext, null);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .listener(this)
                .adapter(mAdapter)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();
        mCollectionList.setConfig(config);
        mCollectionList.getRecyclerView().addItemDecoration(getDivider());
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setEmptyResId(R.drawable.user_ic_no_collection);
        // Stays in loading mode until hideLoading switches it to empty mode or showMessage("list")
        // switches it to error mode.
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through the list's own refresh trigger rather than calling the
                // presenter directly.
                mCollectionList.autoRefresh();
            }
        });
        mAdapter.setEmptyView(pdEmptyView);
        mAdapter.setOnSelectListener(new CollectionAdapter.OnSelectListener() {
            @Override
            public void onSelect(int selectCount, int currentSize) {
                if (selectCount == 0) {
                    mDelete.setEnabled(false);
                    mDelete.setText("删除");
                } else {
                    mDelete.setEnabled(true);
                    mDelete.setText("删除（" + selectCount + "）");
                }
                mSelectAll.setChecked(selectCount == currentSize);
            }

            @Override
            public void onEdit(boolean isEdit) {
                if (isEdit) {
                    mBottom.setVisibility(View.VISIBLE);
                    mShadow.setVisibility(View.VISIBLE);
                    mEditTv.setText("取消");
                } else {
                    mBottom.setVisibility(View.GONE);
                    mShadow.setVisibility(View.GONE);
                    mEditTv.setText("编辑");
                }

            }
        });
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state the user asked for.
                MLog.s("collect=isCheck=" + mSelectAll.isChecked());
                if (mSelectAll.isChecked()) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.unSelectAll();
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });

        mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same call onDeleteResult uses to leave edit mode after a successful delete.
                mAdapter.setEdit();
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.getCollect();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Only the "list" message moves the empty view to error mode; any other message is
        // ignored.
        if ("list".equals(message)) {
            pdEmptyView.setErrorMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Runs after a request ends; it re-enables the delete button that delete() disabled, so a
     * second tap cannot send a duplicate request while one is in flight.
     */
    @Override
    public void hideLoading() {
        pdEmptyView.setEmptyMode();
        mDelete.setEnabled(true);
        mCollectionList.refreshAnimateComplete();
    }

    @Override
    public void loadMoreDataFromNet() {

    }


    @Override
    public void onGetCollectionResult(List<MyCollectionItem> d, boolean isEmpty) {
        // The isEmpty flag is not consulted; visibility of the edit action depends only on the
        // adapter's data size after the update.
        mAdapter.setNewData(d);
        if (mAdapter.getData().size() > 0) {
            mEditTv.setVisibility(View.VISIBLE);
        } else {
            mEditTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteResult() {
        // Removes locally every item whose article id is in the selected set, e.g. selected {a, c}
        // over data [a, b, c] leaves [b]; the iterator's remove is used because removing inside a
        // for-each would throw ConcurrentModificationException.
        HashSet<String> hashSet = mAdapter.getHashSet();
        Iterator<MyCollectionItem> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (hashSet.contains(iterator.next().getArticleId())) {
                iterator.remove();
            }
        }
        mAdapter.setEdit();
        // Hides the edit action once the last item is gone, since there is nothing left to select.
        if (mAdapter.getData().size() > 0) {
            mEditTv.setVisibility(View.VISIBLE);
        } else {
            mEditTv.setVisibility(View.GONE);
        }
    }

    private void delete() {
        // Disabled until hideLoading runs, so repeated taps cannot send the same delete twice.
        mDelete.setEnabled(false);
// 获取已选中item的id
        HashSet<String> hashSet = mAdapter.getHashSet();
        // Collects whole item objects, in list order, for the presenter, which needs more than the
        // ids held in the set.
        ArrayList<MyCollectionItem> answerBeans = new ArrayList<>();
        for (MyCollectionItem item : mAdapter.getData()) {
            //              和所有item的id进行比较
            if (hashSet.contains(item.getArticleId())) {
                answerBeans.add(item);
            }
        }

        mPresenter.delete(answerBeans);

    }

    @Override
    public void refreshDataFromNet() {
        // Pull-to-refresh reloads the whole collection through the same call as the first load.
        mPresenter.getCollect();
    }

    public RecyclerView.ItemDecoration getDivider() {
        // A vertical 1-unit divider inset by 15 on each side, drawn between rows.
        return new YourDivider.Builder(mContext, LinearLayout.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int lineIndex) {
                        // Returning true suppresses the divider, so rows of view type 819 get
                        // none.
                        return 819 == viewType;
                    }
                })
                .build();


    }
}
