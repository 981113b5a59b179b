/*
 * Builds or rebinds a "base3" list row that shows one NewsItem's title, first count entry and
 * cover image. A convertView is reused when its tag holds a BaseType3ViewHolder; otherwise a new
 * layout is inflated and cached. The whole row opens the item when clicked.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.Num;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

/**
 * 加载类型为base3的模板视图
 *
 */
public class BaseType3Template {

    public static View getBaseType3View(View convertView, Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity context) {

        AdapterUtils.BaseType3ViewHolder holder;
        if(null == convertView){
            holder = new AdapterUtils.BaseType3ViewHolder();
            convertView=mInflater.inflate(R.layout.template_base_type3, null);
            initView(holder, convertView);
        }else{
            Object tag=convertView.getTag();
            if(tag instanceof AdapterUtils.BaseType3ViewHolder)
                holder=(AdapterUtils.BaseType3ViewHolder)tag;
            else{
                holder = new AdapterUtils.BaseType3ViewHolder();
                convertView=mInflater.inflate(R.layout.template_base_type3, null);
                initView(holder, convertView);
            }
        }
        
        // Preconditions: getItems_sub() has at least one NewsItem, and its getNums() has at least
        // one entry.
        NewsItem item = (NewsItem) items.getItems_sub().get(0);
        holder.title.setText(item.getTitle());
        // The first Num's value is shown as is, whatever its type and even when it is "0". This
        // differs from showCommentCountView, which filters for type "1".
        holder.count.setText(((Num) item.getNums().get(0)).getNums_num());
        ImageUtils.loadBitmapOnlyWifi(item.getCover(), holder.pic, isOnlyWifi, R.drawable.change_img_default);
        
        convertView.setOnClickListener(new NewsListItemClickListener(context, null,item));
        return convertView;
    }
    
    /**
     * 初始化界面控件
     * @param holder
     * @param convertView
     */
    private static void initView(AdapterUtils.BaseType3ViewHolder holder,View convertView) {
        
        holder.title=(TextView) convertView.findViewById(R.id.base_type3_title);
        holder.count=(TextView) convertView.findViewById(R.id.base_type3_count);
        holder.pic=(ImageView) convertView.findViewById(R.id.base_type3_pic);

        // Stored so a later call can recognise this row and skip the findViewById lookups.
        convertView.setTag(holder);
    }
}
