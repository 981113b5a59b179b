/*
 * Lists AskField entries by typeName and highlights the one whose typeId equals selectId. A tap
 * stores that typeId, reports the entry to the listener, and then refreshes every row so the red
 * text follows the tap. Replacing the data with setData leaves selectId as it was, so a matching
 * typeId in the new list is still shown as selected.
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
import com.ixvatro.ask.bean.AskField;

import java.util.ArrayList;

public class AskFiledAdapter extends RecyclerView.Adapter<AskFiledAdapter.AskFiledViewHolder> {
    private Context mContext;
    private ArrayList<AskField> mDatas;
    private String selectId ="";
    private OnFiledSelectedListener onFiledSelectedListener;
    private int flag =0;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public AskFiledAdapter(Context mContext){
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AskFiledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AskFiledViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ask_filed_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AskFiledViewHolder holder, int position) {
        final AskField askField = mDatas.get(position);
        holder.tvName.setText(askField.getTypeName());
        // typeId is the key for selection; typeName is only displayed, so two rows sharing a
        // typeId would both turn red.
        if(selectId.equals(askField.getTypeId())){
            holder.tvName.setTextColor(Color.parseColor("#E4514B"));
        }else{
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before the refresh, so while it runs the rows still show
                // the previous colours.
                selectId = askField.getTypeId();

                    if(onFiledSelectedListener!=null){
                        onFiledSelectedListener.onFiledSelected(askField);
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
     * Stores the given list without copying and redraws everything.
     */
    public void setData(ArrayList<AskField> data){
        this.mDatas = data;
        notifyDataSetChanged();

    }

    /**
     * A single listener is held; passing null stops the callbacks, because the tap handler checks
     * for null.
     */
    public void  setOnFiledSelectedListener(OnFiledSelectedListener onFiledSelectedListener){
        this.onFiledSelectedListener = onFiledSelectedListener;
    }
    public interface  OnFiledSelectedListener{
        void onFiledSelected(AskField askField);
    }
}
