/*
 * Lists share entries in a RecyclerView; each entry is a map with a drawable id under ItemImage
 * and a string id under ItemText, bound into views from item_share or a given layout. A tap
 * forwards the item view and its bind-time position to the listener set with
 * setOnItemClickListener, if there is one.
 */
package com.ixvatro.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Each map must hold Integer values for both keys; a missing key unboxes null and throws
     * NullPointerException during binding.
     */
    private ArrayList<HashMap<String, Object>> list;
    private int resId;

    public ShareAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.list = list;
        this.context = context;
        resId = com.ixvatro.share.R.layout.item_share;
    }

    /**
     * The given layout must contain views with the ids ItemImage and ItemText, which the holder
     * looks up.
     */
    public ShareAdapter(Context context, ArrayList<HashMap<String, Object>> list, int resId) {
        this.list = list;
        this.context = context;
        this.resId = resId;
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ShareViewHolder holder = new ShareViewHolder(LayoutInflater.from(context)
                .inflate(resId, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ShareViewHolder holder, final int position) {
        holder.imgae.setImageResource((Integer) list.get(position).get("ItemImage"));
        holder.name.setText((Integer) list.get(position).get("ItemText"));

        // Each bind creates a new listener that captures that bind's position; the field is read
        // at click time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return list != null ? list.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class ShareViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgae;
        private TextView name;


        public ShareViewHolder(View root) {
            super(root);
            imgae = root.findViewById(R.id.ItemImage);
            name = root.findViewById(R.id.ItemText);
        }


    }
}
