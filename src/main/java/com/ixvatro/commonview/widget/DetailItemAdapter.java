/*
 * Renders a list of maps as rows of the detail_dialog_item layout. Each map holds a drawable id
 * under ITEM_IMAGE and a string resource id under ITEM_TEXT. A click on a row is forwarded, with
 * the position it was bound at, to a ShareAdapter.OnItemClickListener.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonview.R;
import com.ixvatro.share.ShareAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailItemAdapter extends RecyclerView.Adapter<DetailItemAdapter.DetailViewHolder> {
    /**
     * Map keys shared with DetailMoreDialog; both values are resource ids stored as Integer.
     */
    public final static String ITEM_IMAGE = "ItemImage";
    public final static String ITEM_TEXT = "ItemText";
    private ShareAdapter.OnItemClickListener onItemClickListener;
    private ArrayList<HashMap<String, Object>> data;
    private Context mContext;

    public interface OnItemClickListener {
        /**
         * ADAPTER的点击事件
         *
         * @param v        被点击的VIEW
         * @param position 点击的POSITION
         */
        void onItemClick(View v, int position);
    }

    public DetailItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the list as given without notifying, so the caller must refresh the adapter
     * afterwards. DetailMoreDialog also edits this same list in place.
     */
    public void setData(ArrayList<HashMap<String, Object>> data) {
        this.data = data;
    }

    public ArrayList<HashMap<String, Object>> getData() {
        return data;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.detail_dialog_item, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, final int position) {
        // Both values are cast to Integer, and a missing key unboxes null and throws. The text is
        // set from a string resource id, not from literal text.
        holder.imgae.setImageResource((Integer) data.get(position).get(ITEM_IMAGE));
        holder.name.setText((Integer) data.get(position).get(ITEM_TEXT));

        // Reports the position bound here. The listener is read at click time, so it may be set
        // after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return data != null ? data.size() : 0;
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgae;
        private TextView name;

        public DetailViewHolder(View itemView) {
            super(itemView);
            imgae = itemView.findViewById(R.id.ItemImage);
            name = itemView.findViewById(R.id.ItemText);
        }
    }

    /**
     * Clicks pass the row's itemView and its bound position to this listener.
     */
    public void setOnItemClickListener(ShareAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
