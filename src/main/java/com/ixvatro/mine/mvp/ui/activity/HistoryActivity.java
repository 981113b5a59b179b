/*
 * Shows the user's reading history in a list and lets them delete chosen entries or all of them.
 * initData asks the presenter for the history, and onGetHisttory fills the adapter and shows the
 * toolbar edit button only when there are entries. The edit button toggles the adapter's edit
 * mode. The adapter reports back through OnSelectListener, which shows the bottom bar in edit mode
 * and keeps the delete button's label and enabled state in step with the selection count. After a
 * successful delete, onDeleteSuccess requests the list again and toggles edit mode.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.di.component.DaggerHistoryComponent;
import com.ixvatro.mine.mvp.contract.HistoryContract;
import com.ixvatro.mine.mvp.presenter.HistoryPresenter;
import com.ixvatro.mine.mvp.ui.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@Route(path = "/mine/read_history")
public class HistoryActivity extends BaseToolBarActivity<HistoryPresenter> implements HistoryContract.View {
    private RecyclerView mHistoryList;
    private TextView mEditTv;
    private LinearLayout mBottom;
    private RelativeLayout mClear;
    private TextView mDeletetv;
    private HistoryAdapter mAdapter;
    private PDEmptyView pdEmptyView;

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHistoryComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        // The edit button is created here and initView dereferences it, so initView depends on
        // this hook running first.
        mEditTv = new TextView(mContext);
        mEditTv.setText("编辑");
        delegate.setActionView(mEditTv);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Guarded so that nothing is requested when injection left no presenter.
        if (null != mPresenter) {
            mPresenter.getHistory();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mHistoryList = (RecyclerView) findViewById(R.id.historyList);
        mBottom = (LinearLayout) findViewById(R.id.bottom);
        mClear = (RelativeLayout) findViewById(R.id.clear);
        mDeletetv = (TextView) findViewById(R.id.deletetv);
        pdEmptyView = PDEmptyView.createView(mContext);
        // The adapter starts with no data, and the empty view is attached after it is bound to the
        // RecyclerView.
        mAdapter = new HistoryAdapter(mContext, null);
        mHistoryList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(mHistoryList);
        mAdapter.setEmptyView(pdEmptyView);
        mHistoryList.addItemDecoration(getDivider());
        mEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setEdit();
            }
        });
        mAdapter.setOnSelectListener(new HistoryAdapter.OnSelectListener() {
            @Override
            public void onSelect(int count, int position) {
                // With nothing selected the delete button is disabled and shows its plain label;
                // otherwise the count is appended, so three selected entries add " (3)".
                if (count == 0) {
                    mDeletetv.setEnabled(false);
                    mDeletetv.setText("删除");
                } else {
                    mDeletetv.setEnabled(true);
                    mDeletetv.setText("删除 (" + count + ")");
                }
            }

            @Override
            public void onEdit(boolean isEdit) {
                if (isEdit) {
                    mBottom.setVisibility(View.VISIBLE);
                    mEditTv.setText("取消");
                } else {
                    mBottom.setVisibility(View.GONE);
                    mEditTv.setText("编辑");
                }
            }
        });
        mDeletetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears everything at once with no confirmation, and the list changes only when
                // onDeleteSuccess reloads it.
                mPresenter.deleteAll();
            }
        });
    }

    @Override
    public void onGetHisttory(List<ReadData> list) {
        mAdapter.setNewData(list);
        if (mAdapter.getData().size() > 0) {
            mEditTv.setVisibility(View.VISIBLE);
        } else {
            mEditTv.setVisibility(View.GONE);
        }
        // Runs after every load, including the first, so the empty view switches to its empty
        // state once data has arrived.
        pdEmptyView.setEmptyMode();
    }

    @Override
    public void onDeleteSuccess() {
        if (null != mPresenter) {
            mPresenter.getHistory();
            // This is the same toggle the toolbar button uses, so it flips edit mode right after
            // the reload is requested.
            mAdapter.setEdit();
        }
    }

    private void delete() {
        // Disabled first so that repeated taps cannot send the same request twice; onSelect
        // enables it again when the selection changes.
        mDeletetv.setEnabled(false);
        HashSet<String> hashSet = mAdapter.getHashSet();
        ArrayList<String> arrayList = new ArrayList<>();
        // Copies the selected ids from the adapter's set into a list for the presenter; a HashSet
        // has no defined order, so the list has none either.
        Iterator<String> hs = hashSet.iterator();
        while (hs.hasNext()) {
            arrayList.add(hs.next());
        }
        mPresenter.delete(arrayList);
    }

    public RecyclerView.ItemDecoration getDivider() {
        // A divider 1 unit high with 15-unit margins on the left and right.
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1).setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int totalCount) {
                        // no divider for the footer (819) and header (1) item types
                        return 819 == viewType
                                || 1 == viewType;
                    }
                })
                .build();
        return divider;
    }


}
