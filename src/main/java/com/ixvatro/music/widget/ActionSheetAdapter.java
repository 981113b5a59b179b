/*
 * Adapts a list of strings into rows of a bottom action sheet and highlights the row at currentPos
 * with its own text color and a selected check image. Callers set the data, the selected index and
 * an ActionSheetDialog.OnItemClickListener, and a tap on a row reports the row view and its
 * position to that listener. No setter refreshes the list, so the caller must notify the adapter
 * after changing either.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.music.R;

import java.util.ArrayList;

/**
 * 功能描述： 底部列表
 */
public class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetAdapter.SelectViewHolder> {



    private Context mContext;
    private ArrayList<String> list;

    private ActionSheetDialog.OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setCurrentPos runs; an index outside the
     * list highlights no row.
     */
    private int currentPos;

    public ActionSheetAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<String> list){
        this.list = list;
    }

    public void setOnItemClickListener(ActionSheetDialog.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ActionSheetAdapter.SelectViewHolder holder = new ActionSheetAdapter.SelectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.action_sheet_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder selectViewHolder, int position) {
        String bean = list.get(position);
        selectViewHolder.textView.setText(bean);
        // Both branches set color and selection because recycled holders keep whatever state their
        // last row left.
        if (position == currentPos) {
            selectViewHolder.textView.setTextColor(Color.parseColor("#E02829"));
            selectViewHolder.checkBox.setSelected(true);
        } else {
            selectViewHolder.textView.setTextColor(Color.parseColor("#333333"));
            selectViewHolder.checkBox.setSelected(false);
        }
        // Captures the position bound here; the listener field is read at click time, so a
        // listener set later still gets clicks on rows already bound.
        selectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(selectViewHolder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setData.
        return list != null ? list.size() : 0;
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView checkBox;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
