/*
 * Adapts a list of local picture paths to a grid. One extra cell always follows them, and tapping
 * it calls onAddPicClick. Callers change the live list from getList and must then notify the
 * adapter themselves.
 */
package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures (local paths) in a row, followed by a cell that asks for one more.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Returned as is by getList, so outside changes show up only after a notify call on this
     * adapter.
     */
    private final List<String> list = new ArrayList<>();

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // One more than the paths for the trailing add cell; for example 2 paths give 3 items,
        // with positions 0 and 1 as pictures and position 2 as the add cell.
        return list.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position equal to the list size is always the add cell, even when the list is empty.
        if (position == list.size()) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            // Holders are recycled, so a picture cell must drop the add listener it may have kept
            // from an earlier bind as the add cell.
            holder.image.setOnClickListener(null);
            PictureImageEngine.createGlideEngine().loadGridImage(context, list.get(position), holder.image);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
