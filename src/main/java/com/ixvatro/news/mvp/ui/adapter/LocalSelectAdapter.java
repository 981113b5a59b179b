/*
 * City picker list that shows each entry's label and colors the selected city with the theme color
 * and all others black. The selected id is read from LocateUtils when the adapter is built and
 * replaced through setCurentPos, which redraws every row. Binding is done in the adapter itself,
 * which sets the holder's text view directly.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.LocalData;
import com.ixvatro.news.bean.TopChannelData;

public class LocalSelectAdapter extends BaseQuickAdapter<LocalData, LocalSelectAdapter.LocalParentViewHolder> {

    private Context mContext;
    private String cId = "";


    public LocalSelectAdapter(Context context) {
        super(null);
        mContext = context;
        // cId must not be null, because binding calls cId.equals. An entry whose value is null
        // just compares unequal and is drawn black.
        cId = LocateUtils.getSelectedCityID();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected LocalParentViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LocalParentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_local_select_city, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(LocalParentViewHolder holder, LocalData entity, int position) {
        holder.mName.setText(entity.getLabel());
        // Both colors are set on every bind because rows are recycled. Without the else branch, a
        // reused row could keep the theme color.
        if (cId.equals(entity.getValue())) {
            holder.mName.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
        } else {
            holder.mName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }

    }
    public void setCurentPos(String cid) {
        this.cId=cid;
        // A full refresh is needed so that the previously selected row goes back to black as well
        // as the new one turning theme-colored.
        notifyDataSetChanged();
    }



    /**
     * setView is empty because the adapter binds mName itself. The holder's type parameter is
     * TopChannelData, which differs from the adapter's LocalData items.
     */
    static class LocalParentViewHolder extends BaseViewHolder<TopChannelData> {
        public TextView mName;
        private View mVline;

        public LocalParentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setView(TopChannelData entity, int position, Context context) {

        }

        @Override
        public void initView(View convertView) {
            mName =findViewById(R.id.name);
            mVline = findViewById(R.id.vLine);
        }


    }
}
