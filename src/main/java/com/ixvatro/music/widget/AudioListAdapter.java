/*
 * Lists track titles in a RecyclerView, drawing the row at currentPos in red and the others in
 * dark grey. Row taps are reported to the listener as the item view and its position. The list
 * reference is kept as given, and getItemCount treats a null list as empty.
 */
package com.ixvatro.music.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.music.R;

import java.util.ArrayList;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.SelectViewHolder>{
    class SelectViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.title);
        }
    }

    private Context mContext;

    private ArrayList<String> list;

    private AudioListDialog.OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setCurrentPos is called. The caller must
     * also call notifyDataSetChanged for the change to repaint.
     */
    private int currentPos;
    public AudioListAdapter(Context context){
        mContext = context;
    }

    public void setList(ArrayList<String> list){
        this.list = list;
    }

    public void setOnItemClickListener(AudioListDialog.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }



    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new SelectViewHolder(inflater.inflate(R.layout.action_audio_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectViewHolder selectViewHolder, final int position) {

        // Rewrites both the colour and the click listener on every bind, since recycled holders
        // keep whatever the previous row set.
        String txt = list.get(position);
        selectViewHolder.textView.setText(txt);

        if(position == currentPos){
            selectViewHolder.textView.setTextColor(Color.parseColor("#E02829"));
        }else{
            selectViewHolder.textView.setTextColor(Color.parseColor("#333333"));
        }
        selectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClick(selectViewHolder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
}
