/*
 * Builds or rebinds a "base4" list row for one NewsItem, reusing BaseType2ViewHolder with its
 * fields mapped to this layout's ids. The row has two bottom bars, and the cover image decides
 * which one is visible and which count view receives the comment count. A convertView is reused
 * only when its tag already holds a BaseType2ViewHolder; otherwise the layout is inflated fresh.
 */
package com.cysabex.activity.adapter.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.listener.NewsListItemClickListener;
import com.cysabex.activity.ui.BaseActivity;
import com.cysabex.entry.Items;
import com.cysabex.entry.NewsItem;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

/**
 * 加载类型为base4的模板视图
 *
 */
public class BaseType4Template {

    public static View getBaseType4View(View convertView, Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity context) {

        AdapterUtils.BaseType2ViewHolder holder;
        if(null == convertView){
            holder = new AdapterUtils.BaseType2ViewHolder();
            convertView=mInflater.inflate(R.layout.template_base_type4, null);
            initView(holder, convertView);
        }else{
            Object tag=convertView.getTag();
            if(tag instanceof AdapterUtils.BaseType2ViewHolder)
                holder=(AdapterUtils.BaseType2ViewHolder)tag;
            else{
                holder = new AdapterUtils.BaseType2ViewHolder();
                convertView=mInflater.inflate(R.layout.template_base_type4, null);
                initView(holder, convertView);
            }
        }
        
        
        NewsItem item = (NewsItem) items.getItems_sub().get(0);
        String imgUrl = item.getCover();
        // With no cover, the image is hidden, the type4 bottom bar (layout) is shown, and the
        // comment count goes to mCount.
        if(CheckUtils.isEmptyStr(imgUrl)){
            holder.backImg.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.mImgLayout.setVisibility(View.GONE);
            AdapterUtils.showCommentCountView(item.getNums(), holder.mCount);
            holder.mTime.setText("6758");
        }else{
            // With a cover, the type5 bottom bar (mImgLayout) is shown instead, the comment count
            // goes to mFlag, and the cover is loaded into backImg.
            holder.layout.setVisibility(View.GONE);
            holder.mImgLayout.setVisibility(View.VISIBLE);
            holder.mDate.setText("6758");
            AdapterUtils.showCommentCountView(item.getNums(), holder.mFlag);
            holder.backImg.setVisibility(View.VISIBLE);
            ImageUtils.loadBitmapOnlyWifi(imgUrl, holder.backImg, isOnlyWifi, R.drawable.change_img_default);
        }
        
        
        holder.mDesc.setText("北京市人民政府办公厅");
        holder.mTitle.setText(item.getTitle());
        ImageUtils.loadBitmapOnlyWifi2("", holder.mAudioPic, isOnlyWifi);
        
        // A new listener per bind keeps the click tied to the item currently shown.
        convertView.setOnClickListener(new NewsListItemClickListener(context, null,item));
        return convertView;
    }

    /**
     * 初始化界面控件
     * @param holder
     * @param convertView
     */
    private static void initView(AdapterUtils.BaseType2ViewHolder holder,View convertView) {
        
        // The holder fields here do not match their names. mAudioPic holds the top icon, mDesc the
        // location name, and mTime and mDate the two read counts. mFlag is the comment count in
        // the cover variant, layout is the type4 bottom bar, and mImgLayout is the type5 bottom
        // bar.
        holder.backImg=(ImageView) convertView.findViewById(R.id.base_type4_img);
        holder.mAudioPic = (ImageView) convertView.findViewById(R.id.base_type4_top_icon);
        holder.mTitle = (TextView) convertView.findViewById(R.id.base_type4_title);
        holder.mDesc = (TextView) convertView.findViewById(R.id.base_type4_loc_name);
        holder.mCount = (TextView) convertView.findViewById(R.id.base_type4_comment_count);
        holder.mTime = (TextView) convertView.findViewById(R.id.base_type4_read_count);
        holder.mFlag = (TextView) convertView.findViewById(R.id.base_type5_comment_count);
        holder.mDate = (TextView) convertView.findViewById(R.id.base_type5_read_count);
        holder.layout = (RelativeLayout) convertView.findViewById(R.id.base_type4_bottom);
        holder.mImgLayout=(RelativeLayout) convertView.findViewById(R.id.base_type5_bottom);
        convertView.setTag(holder);
    }
}
