/*
 * Lists reading history as date header rows mixed with article rows, and supports an edit mode for
 * multiple selection. setNewData passes raw records through ReadHistoryManager.convert, and an
 * entry with a positive count becomes a header. In edit mode, article rows show checkboxes whose
 * state lives in a set of article ids shared by all rows, so selection survives view recycling.
 * Each change reports the selected count and the full list size, headers included, to the
 * OnSelectListener. setEdit toggles the mode, empties the selection and rebinds every row.
 */
package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.router.RouterHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<ReadData, BaseViewHolder> {

    private Context mContext;

    public HistoryAdapter(Context context, @Nullable List<ReadData> data) {
        super(data);
        mContext = context;
        hashSet = new HashSet<>();
    }

    @Override
    public void setNewData(@Nullable List<ReadData> data) {
        List<ReadData> events = ReadHistoryManager.convert(data);
        super.setNewData(events);
    }

    // entries with a count are date headers, the rest are articles
    @Override
    protected int getDefItemViewType(int position) {
        // The view type follows from the data alone: a count of 1 or more gives header type 1, and
        // 0 or less gives article type 2.
        if (mData.get(position).getCount() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HistoryDateViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_date, parent, false));
        } else {
            return new HistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent,
                    false));
        }
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, ReadData item, int position) {
        // Picks the binder by holder class, which matches the view type created in
        // onCreateDefViewHolder.
        if (helper instanceof HistoryDateViewHolder) {
            ((HistoryDateViewHolder) helper).setView(item);
        } else if (helper instanceof HistoryViewHolder) {
            ((HistoryViewHolder) helper).setView(item);
        }
    }

    class HistoryViewHolder extends BaseViewHolder {

        private CheckBox checkBox;
        private TextView title;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check);
            title = itemView.findViewById(R.id.title);
        }

        public void setView(final ReadData readData) {
            title.setText(readData.getTitle());
            if (isEdit) {
                checkBox.setVisibility(View.VISIBLE);
                // The tag records which article this checkbox now shows, and the listener below
                // compares against it.
                checkBox.setTag(readData.getArticleId());
                String id = readData.getArticleId();
                // Restores the checked state from the shared set rather than from the recycled
                // view.
                if (hashSet.contains(id)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // setChecked above runs before this new listener is attached, so the previous row's
            // listener can still fire. Its id no longer matches the tag, and the guard below drops
            // that stale event.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (readData.getArticleId().equals(buttonView.getTag())) {
                    if (isChecked) {
                        hashSet.add(readData.getArticleId());
                    } else {
                        hashSet.remove(readData.getArticleId());
                    }
                    if (onSelectListener != null)
                        onSelectListener.onSelect(hashSet.size(), mData.size());
                }
            });
            if (isEdit) {
                // In edit mode a row tap toggles the checkbox, which goes through the same
                // listener and updates the set.
                itemView.setOnClickListener(v -> {
                    checkBox.setChecked(!checkBox.isChecked());
                });
            } else {
                itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // A "card" entry opens the second-level list with its id and name, and
                        // every other type goes to the generic detail dispatcher.
                        if ("card".equals(readData.getType())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cardId", readData.getArticleId());
                            bundle.putString("cardName", readData.getTitle());
                            RouterHelper.open(mContext, "/news/second_list", bundle);
                        } else {
                            DispatchContentHelper.openDetail(mContext, readData.getArticleId(), readData.getType(),
                                    readData.getSysCode(), "", "", readData.getPaperName(), null);
                        }
                    }
                });
            }
        }
    }

    class HistoryDateViewHolder extends BaseViewHolder {
        private TextView date;

        public HistoryDateViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
        }

        public void setView(ReadData readData) {
            // readTime is taken as epoch milliseconds, and the header joins the month and day, a
            // fixed phrase and the count.
            Date d = new Date(readData.getReadTime());
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            String time = sdf.format(d);
            date.setText(time + "阅读了" + readData.getCount() + "条新闻");
        }
    }

    private boolean isEdit;

    /**
     * Toggling always clears the selection and reports 0 selected before the new mode, so
     * listeners start each mode from zero.
     */
    public void setEdit() {
        isEdit = !isEdit;
        hashSet.clear();
        if (onSelectListener != null) {
            onSelectListener.onSelect(0, mData.size());
            onSelectListener.onEdit(isEdit);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    public interface OnSelectListener {
        void onSelect(int selected, int count);
        void onEdit(boolean isEdit);
    }

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * getHashSet returns this live set, so callers see and share later changes to the selection.
     */
    private HashSet<String> hashSet;

    public HashSet<String> getHashSet() {
        return hashSet;
    }
}
