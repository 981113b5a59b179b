/*
 * Shows collected items as rows of title, source and relative time from a CollectionItem list,
 * reusing row views through a holder stored in the view tag. setRefreshData replaces the list and
 * redraws; setList only swaps the reference, so a redraw must be requested separately.
 */
package com.cysabex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.entry.CollectionItem;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {
    private Context context;  
    private ArrayList<CollectionItem> list; 
     
    LayoutInflater mInflater;
    public CollectionAdapter(Context context, ArrayList<CollectionItem> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }
    
    
    public ArrayList<CollectionItem> getList() {
		return list;
	}


	public void setList(ArrayList<CollectionItem> list) {
		this.list = list;
	}


	@Override  
    public int getCount() {  
        // A list that CheckUtils reports empty gives zero rows.
        return CheckUtils.isEmptyList(list) ? 0 : list.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  
        return list.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {
        return position;  
    }
     
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CollectionItemHoder holder;
    	if(null == v){
    		holder = new CollectionItemHoder();
    		v = mInflater.inflate(R.layout.collect_list_item, null);
    		holder.tvTitle = (TextView) v.findViewById(R.id.collect_list_title);
    		holder.tvTime = (TextView) v.findViewById(R.id.collect_list_time);
    		holder.tvSource = (TextView) v.findViewById(R.id.collect_list_source);
    		v.setTag(holder);
        }else{
        	holder = (CollectionItemHoder) convertView.getTag();
        }
        CollectionItem item = list.get(position);
        // The title converts <br> into newlines and the &ldquo; and &rdquo; entities into curly
        // quotes; a title CheckUtils reports empty is shown as "".
        holder.tvTitle.setText(CheckUtils.isEmptyStr(item.getTitle()) ? "" :item.getTitle().replaceAll("<br>", "\n").replaceAll("&ldquo;","\u201c").replaceAll("&rdquo;", "\u201d"));
        holder.tvSource.setText(item.getSource());
        try {
        	// Example: "1500000000" has 10 digits and goes to TimeUtils unchanged, while
        	// "1500000000000" has 13 and is first divided by 1000 to that same value.
        	long time = Long.parseLong(item.getTimestamp());
        	// values shorter than 13 digits are seconds, longer ones milliseconds
        	if (Long.toString(time).length()<13) {
				holder.tvTime.setText(""+TimeUtils.getTimeDisplay(time));
			}else{
				holder.tvTime.setText(""+TimeUtils.getTimeDisplay(time/1000));
			}
		} catch (Exception e) {
		}
        return v;  
    }
    
    public void setRefreshData(ArrayList<CollectionItem> list){
    	this.list = list;
    	notifyDataSetChanged();
    }
    
    
    /**
     * Static, so the holder keeps no reference to the adapter instance.
     */
    static class CollectionItemHoder{
    	TextView tvTitle;
    	TextView tvTime;
    	TextView tvSource;
    }
    
}
