/*
 * Shows a list of strings, one per row, and hands the tapped string to the listener. The last
 * tapped string is kept in selectName. Binding draws each row only from its own string, so every
 * row looks the same. setData replaces the list and redraws it; with no list set, the adapter
 * reports zero rows.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.ask.R;

import java.util.ArrayList;

public class AskFuzzyAdapter extends RecyclerView.Adapter<AskFuzzyAdapter.AskFuzzyViewHolder> {
    private Context mContext;
    private ArrayList<String> mDatas;
    private String selectName ="";
    private OnFuzzySelectedListener onFuzzySelectedListener;

    public AskFuzzyAdapter(Context mContext){
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AskFuzzyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskFuzzyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ask_fuzzyquery_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskFuzzyViewHolder holder, int position) {
        // Each bind installs a new click listener that captures this row's string, so a recycled
        // view always reports the text it currently shows.
        final String name = mDatas.get(position);
        holder.tvName.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectName is updated first, so the value sent to the listener is the tapped
                // string itself.
                selectName = name;
                notifyDataSetChanged();
                if(onFuzzySelectedListener!=null){
                    onFuzzySelectedListener.onFuzzySelected(selectName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class  AskFuzzyViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        public AskFuzzyViewHolder(View itemView) {
            super(itemView);
            // Looks up the fuzzy_name view in the inflated ask_fuzzyquery_item layout.
            tvName = itemView.findViewById(R.id.fuzzy_name);

        }
    }

    /**
     * Keeps the given list itself; no copy is made.
     */
    public void setData(ArrayList<String> data){
        this.mDatas = data;
        notifyDataSetChanged();

    }

    public void  setOnFuzzySelectedListener(OnFuzzySelectedListener onFuzzySelectedListener){
        this.onFuzzySelectedListener = onFuzzySelectedListener;
    }
    public interface  OnFuzzySelectedListener{
        void onFuzzySelected(String name);
    }
}
