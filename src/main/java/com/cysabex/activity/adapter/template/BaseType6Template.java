/*
 * Builds or rebinds a "base6" row that shows two news entries side by side, each with a title, a
 * comment count and its own click target. A convertView is reused when its tag holds a
 * BaseType6ViewHolder; otherwise the layout is inflated and its views are cached through initView.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;

/**
 * 加载类型为base6的模板视图
 *
 */
public class BaseType6Template {

    public static View getBaseType6View(View convertView, Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity context) {

        AdapterUtils.BaseType6ViewHolder holder;
        if(null == convertView){
            holder = new AdapterUtils.BaseType6ViewHolder();
            convertView=mInflater.inflate(R.layout.template_base_type6, null);
            initView(holder, convertView);
        }else{
            Object tag=convertView.getTag();
            if(tag instanceof AdapterUtils.BaseType6ViewHolder)
                holder=(AdapterUtils.BaseType6ViewHolder)tag;
            else{
                holder = new AdapterUtils.BaseType6ViewHolder();
                convertView=mInflater.inflate(R.layout.template_base_type6, null);
                initView(holder, convertView);
            }
        }
        
        // Needs at least two sub-items, both NewsItem. Index 0 fills the first half and index 1
        // the second.
        NewsItem item1 = (NewsItem) items.getItems_sub().get(0);
        NewsItem item2 = (NewsItem) items.getItems_sub().get(1);
        holder.title1.setText(item1.getTitle());
        AdapterUtils.showCommentCountView(item1.getNums(), holder.count1);
        holder.title2.setText(item2.getTitle());
        AdapterUtils.showCommentCountView(item2.getNums(), holder.count2);
        
        // Listeners go on each half's layout rather than on convertView, so a tap opens the entry
        // that was touched. They are replaced on each bind to follow the current items.
        holder.layout1.setOnClickListener(new NewsListItemClickListener(context, null,item1));
        holder.layout2.setOnClickListener(new NewsListItemClickListener(context, null,item2));
        return convertView;
    }
    
    private static void initView(AdapterUtils.BaseType6ViewHolder holder,View convertView) {
        
        holder.layout1=(RelativeLayout) convertView.findViewById(R.id.base_type6_layout1);
        holder.layout2=(RelativeLayout) convertView.findViewById(R.id.base_type6_layout2);
        holder.title1=(TextView) convertView.findViewById(R.id.base_type6_title1);
        holder.count1=(TextView) convertView.findViewById(R.id.base_type6_count1);
        holder.title2=(TextView) convertView.findViewById(R.id.base_type6_title2);
        holder.count2=(TextView) convertView.findViewById(R.id.base_type6_count2);
        // Tagging the row lets later calls reuse it without looking up the six views again.
        convertView.setTag(holder);
    }
}
