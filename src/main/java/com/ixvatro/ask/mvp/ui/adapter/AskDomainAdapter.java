/*
 * Lists AskDomain entries by name and highlights the one whose string id equals selectId. A tap
 * records the id, notifies the listener, then rebinds all rows so the highlight colour moves.
 * setData swaps the list without touching selectId, so an id chosen earlier stays highlighted if
 * it appears in the new data.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskDomain;

import java.util.ArrayList;

public class AskDomainAdapter extends RecyclerView.Adapter<AskDomainAdapter.AskFiledViewHolder> {
    private Context mContext;
    private ArrayList<AskDomain> mDatas;
    /**
     * Compared with equals on each bind, with selectId as the receiver and the row's id as the
     * argument.
     */
    private String selectId ="";
    private OnDomainelectedListener onDomainelectedListener;
    private int flag =0;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public AskDomainAdapter(Context mContext){
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AskFiledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskFiledViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ask_filed_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskFiledViewHolder holder, int position) {
        final AskDomain askDomain = mDatas.get(position);
        holder.tvName.setText(askDomain.getName());
        // #E4514B marks the selected row and #333333 the others. Both strings are parsed again on
        // every bind.
        if(selectId.equals(askDomain.getId())){
            holder.tvName.setTextColor(Color.parseColor("#E4514B"));
        }else{
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before notifyDataSetChanged here. If the listener calls
                // setData, that refresh is followed by this one.
                selectId = askDomain.getId();

                    if(onDomainelectedListener!=null){
                        onDomainelectedListener.onDomainSelected(askDomain);
                    }

                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class  AskFiledViewHolder extends RecyclerView.ViewHolder{
        private TextView tvName;
        public AskFiledViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);

        }
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list appear only after a
     * notify call.
     */
    public void setData(ArrayList<AskDomain> data){
        this.mDatas = data;
        notifyDataSetChanged();

    }

    /**
     * Only one listener is held; setting another replaces it.
     */
    public void  setOnDomainelectedListener(OnDomainelectedListener onDomainelectedListener){
        this.onDomainelectedListener = onDomainelectedListener;
    }
    public interface  OnDomainelectedListener{
        void onDomainSelected(AskDomain askDomain);
    }
}
