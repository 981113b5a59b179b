/*
 * Lists AskAreaLeader entries, with the one whose id equals selectId in the theme colour and the
 * rest in black. A tap stores the id, rebinds every row and then reports the item to the listener.
 * Unlike the city list, setData puts selectId back to -1, so each new data set starts with nothing
 * highlighted unless an item's id is -1.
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
import com.ixvatro.ask.bean.AskAreaLeader;

import java.util.ArrayList;

public class AskLeaderAdapter extends RecyclerView.Adapter<AskLeaderAdapter.AskLeaderViewHolder> {
    private Context mContext;
    private ArrayList<AskAreaLeader> mDatas;
    /**
     * -1 is the value setData restores, meaning no row is chosen yet.
     */
    private int selectId = -1;
    private OnLeaderSelectedListener onCitySelectedListener;

    public AskLeaderAdapter(Context mContext){
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AskLeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskLeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ask_leader_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskLeaderViewHolder holder, int position) {
        final AskAreaLeader askAreaLeader = mDatas.get(position);
        holder.tvName.setText(askAreaLeader.getName());
        // Both colours are set on every bind so recycled views drop an old highlight.
        if(selectId == askAreaLeader.getId()){
            holder.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
        }else{
            holder.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is saved before the refresh so the full rebind draws the new highlight;
                // the listener hears of the tap afterwards.
                selectId = askAreaLeader.getId();
                notifyDataSetChanged();
                if(onCitySelectedListener!=null){
                    onCitySelectedListener.onLeaderSelected(askAreaLeader);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class  AskLeaderViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        public AskLeaderViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);

        }
    }

    public void setData(ArrayList<AskAreaLeader> data){
        this.mDatas = data;
        // Clearing the id here stops an id from the previous list from highlighting a row in the
        // new one.
        selectId = -1;
        notifyDataSetChanged();

    }

    public interface OnLeaderSelectedListener{
        void onLeaderSelected(AskAreaLeader askAreaLeader);
    }
    /**
     * Stores one listener; a later call replaces it.
     */
    public void setOnLeaderSelectedListener(OnLeaderSelectedListener onCitySelectedListener){
        this.onCitySelectedListener = onCitySelectedListener;
    }
}
