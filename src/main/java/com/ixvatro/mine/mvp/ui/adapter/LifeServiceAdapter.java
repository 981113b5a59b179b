/*
 * Shows life-service entries as cards with an image and a title; tapping one opens its link in the
 * link page through the router. setDataList replaces the list without notifying, so the caller
 * must refresh afterwards. getItemCount returns 0 while the list is null, so binding only reads a
 * list that has been set.
 */
package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.mine.R;
import com.ixvatro.mine.bean.LifeServiceFocusData;
import com.ixvatro.router.RouterHelper;

import java.util.List;

public class LifeServiceAdapter extends RecyclerView.Adapter<LifeServiceAdapter.LifeServiceVH> {

    private Context mContext;
    private List<LifeServiceFocusData> dataList;

    public LifeServiceAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<LifeServiceFocusData> list) {
        this.dataList = list;
    }

    @NonNull
    @Override
    public LifeServiceVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LifeServiceVH(LayoutInflater.
                from(mContext).inflate(R.layout.item_lifeservice, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull LifeServiceVH holder, int position) {
        // data is captured by the click listener below, so each bind must read it from the current
        // position.
        LifeServiceFocusData data = dataList.get(position);
        // The image is loaded from the entry's URL, with pic_default passed as the default
        // drawable.
        ImageUtils.loadImage(mContext, holder.mImg, data.getImageUrl(), R.drawable.pic_default, false);
        holder.mTitle.setText(data.getTitle());
        // A new listener is set on every bind, so a recycled view opens the item it now shows, not
        // an earlier one.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getLink());
                bundle.putString("title", data.getTitle());
                // The link page gets the URL and title, with showMore set to false.
                bundle.putBoolean("showMore", false);
                RouterHelper.open(mContext, "/detail/link", bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class LifeServiceVH extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTitle;

        public LifeServiceVH(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTitle = itemView.findViewById(R.id.title);
        }
    }
}
