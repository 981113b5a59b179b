/*
 * Shows a list of pop-up choices as text rows and tracks which one was tapped. The caller supplies
 * rows with setData, a callback with setOnPopSelectedListener, and can read the current choice
 * back with getSelectId. Tapping a row stores its id, reports the row to the callback, then
 * redraws every row so only the row with the stored id keeps the theme colour.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskPopItem;

import java.util.ArrayList;

public class AskPopAdapter extends RecyclerView.Adapter<AskPopAdapter.AskPopViewHolder> {
    private Context mContext;
    private ArrayList<AskPopItem> mDatas;
    /**
     * Starts empty, so no row is highlighted until a tap unless a row's id is itself an empty
     * string.
     */
    private String selectId = "";
    private OnPopSelectedListener onPopSelectedListener;
    public AskPopAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnPopSelectedListener {
        /**
         * 分类选择、回调
         *
         * @param item 选中的分类item
         */
        void onDomainSelected(AskPopItem item);
    }

    @NonNull
    @Override
    public AskPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AskPopViewHolder holder = new AskPopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ask_pop_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AskPopViewHolder holder, int position) {
        // Only runs after setData has given a list, because getItemCount reports 0 while mDatas is
        // null.
        AskPopItem askPopItem = mDatas.get(position);
        holder.tvName.setText(askPopItem.getName());
        // Calling equals on selectId avoids a crash when a row's id is null; such a row just never
        // highlights.
        if(selectId.equals(askPopItem.getId())){
            holder.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
        }else {
            holder.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.ask_list_item));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored before the callback, so the listener sees the new value from
                // getSelectId.
                selectId=askPopItem.getId();
                if(onPopSelectedListener != null){
                    onPopSelectedListener.onDomainSelected(askPopItem);
                }
                // A full refresh is needed because the previously highlighted row, wherever it
                // sits, must lose its colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setOnPopSelectedListener(OnPopSelectedListener onPopSelectedListener) {
        this.onPopSelectedListener = onPopSelectedListener;
    }

    public void setData(ArrayList<AskPopItem> mDatas) {
        // Keeps the caller's list reference as is, so getDatas returns that same list.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public ArrayList<AskPopItem> getDatas() {
        return mDatas;
    }

    public String getSelectId(){
        return selectId;
    }
    class AskPopViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        public AskPopViewHolder(View itemView) {
            super(itemView);
            tvName=itemView.findViewById(R.id.name);

        }
    }
}
