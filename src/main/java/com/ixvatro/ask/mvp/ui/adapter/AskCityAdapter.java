/*
 * Shows a list of AskAreaLeader rows by name and keeps at most one highlighted, matched by id
 * against selectId. The selection can change in three ways: a row tap, select(position) or
 * auto(cityName). Each way stores the id, rebinds every row with notifyDataSetChanged so the theme
 * colour moves, then passes the chosen item to the listener. Until setData supplies a list,
 * getItemCount reports zero rows.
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

public class AskCityAdapter extends RecyclerView.Adapter<AskCityAdapter.AskCityViewHolder> {
    private Context mContext;
    private ArrayList<AskAreaLeader> mDatas;
    /**
     * Starts at -1, so no row is highlighted unless an item's id is -1.
     */
    private int selectId = -1;
    private OnCitySelectedListener onCitySelectedListener;

    public AskCityAdapter(Context mContext){
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AskCityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskCityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ask_city_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskCityViewHolder holder, int position) {
        final AskAreaLeader askAreaLeader = mDatas.get(position);
        holder.tvName.setText(askAreaLeader.getName());
        // The colour is chosen again on every bind, so a recycled view never keeps the highlight
        // of the row it showed before.
        if(selectId == askAreaLeader.getId()){
            holder.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color2));
        }else{
            holder.tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectId is set before the full refresh, so the old row loses its colour and
                // this one gains it in the same pass. The listener is told afterwards.
                selectId = askAreaLeader.getId();
                notifyDataSetChanged();
                if(onCitySelectedListener!=null){
                    onCitySelectedListener.onCitySelected(askAreaLeader);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class  AskCityViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        public AskCityViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);

        }
    }

    public void setData(ArrayList<AskAreaLeader> data){
        this.mDatas = data;
        notifyDataSetChanged();

    }

    /**
     * Preselects a city by name: first a fuzzy match on cityName, then the hard-coded fallback
     * name, then the first row. Calls the listener just as a click would. A null or empty list
     * selects nothing.
     */
    public void auto(String cityName){
        if(mDatas == null || mDatas.isEmpty()){
            return;
        }
        // Fallback order: match the given name, then the fixed fallback name, then take the first
        // row. With a non-empty list this always ends with one selected row.
        AskAreaLeader ask = fixCity(cityName);
        if(ask == null){
            ask = fixCity("哈尔滨");
        }
        if(ask == null){
            ask = mDatas.get(0);
        }
        selectId = ask.getId();
        notifyDataSetChanged();
        if(onCitySelectedListener!=null){
            onCitySelectedListener.onCitySelected(ask);
        }
    }

    /**
     * Selects the row at position and reports it to the listener.
     */
    public void select(int position){
        // position is used directly as an index, so it must lie in 0..getItemCount()-1.
        if(mDatas!=null){
            AskAreaLeader ask = mDatas.get(position);
            selectId = ask.getId();
            notifyDataSetChanged();
            if(onCitySelectedListener!=null){
                onCitySelectedListener.onCitySelected(ask);
            }
        }
    }

    /**
     * Returns the first row in list order whose name equals name, is contained in name, or
     * contains name, or null if none does. Because the first hit wins, for rows named X and XY in
     * that order, looking up XY returns X.
     */
    public AskAreaLeader fixCity(String name){
        for (AskAreaLeader a:mDatas){
            if(name.equals(a.getName())||name.contains(a.getName()) || a.getName().contains(name)){
                return a;
            }
        }
        return null;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnCitySelectedListener(OnCitySelectedListener onCitySelectedListener){
        this.onCitySelectedListener = onCitySelectedListener;
    }
    public interface OnCitySelectedListener{
        void onCitySelected(AskAreaLeader askAreaLeader);
    }
}
