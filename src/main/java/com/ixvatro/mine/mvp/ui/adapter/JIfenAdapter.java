/*
 * Renders one cell per day of a consecutive sign-in streak. dailyList holds each day's points, and
 * current is the number of days already reached. Days up to current get the highlighted style with
 * no number, and later days show their points. Neither setter notifies the adapter, so the caller
 * must refresh the list after changing them.
 */
package com.ixvatro.mine.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.mine.R;

import java.util.List;

public class JIfenAdapter extends RecyclerView.Adapter<JIfenAdapter.JIfenViewHolder> {

    private Context mContext;
    private List<Integer> dailyList;
    private int current;

    public JIfenAdapter(Context context) {
        mContext = context;
    }

    public void setDailyList(List<Integer> list) {
        this.dailyList = list;
    }

    public void setCurrent(int i) {
        current = i;
    }

    @NonNull
    @Override
    public JIfenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JIfenViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mine_jifen_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull JIfenViewHolder holder, int position) {
        // Position 0 is day 1. With current 3, positions 0 to 2 are highlighted and position 3
        // shows dailyList.get(3).
        int day = position + 1;
        if (day <= current) {
            holder.txt2.setTextColor(Color.parseColor("#E9220F"));
            holder.jifen.setBackgroundResource(R.drawable.jifen_select_bg);
            holder.jifen.setText("");
        } else {
            holder.txt2.setTextColor(Color.parseColor("#80000000"));
            holder.jifen.setBackgroundResource(R.drawable.mine_jifen_single_bg);
            // Any exception while reading the value is swallowed, and the cell keeps whatever text
            // it had.
            try {
                holder.jifen.setText("" + String.valueOf(dailyList.get(position)));
            } catch (Exception e) {

            }
        }

        // Day 1 gets its own label, and every later day shows its number followed by a suffix.
        if (day == 1) {
            holder.txt2.setText("首签");
        } else {
            holder.txt2.setText(day + "连签");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called before setDailyList.
        return dailyList != null ? dailyList.size() : 0;
    }

    class JIfenViewHolder extends RecyclerView.ViewHolder {

        private TextView txt2;
        private TextView jifen;

        public JIfenViewHolder(@NonNull View itemView) {
            super(itemView);
            jifen = itemView.findViewById(R.id.qiandao0);
            txt2 = itemView.findViewById(R.id.txt);
        }
    }
}
