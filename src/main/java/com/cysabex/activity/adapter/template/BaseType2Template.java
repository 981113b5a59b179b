/*
 * Builds or rebinds a list row for the "base2" template from the first sub-item of an Items group.
 * The row shows source, title, comment count, date, an optional right-hand tag icon and an
 * optional cover with media badges. A convertView is reused only when its tag holds a
 * BaseType2ViewHolder. Otherwise a fresh layout is inflated and its views are cached through
 * initView. Every bind sets visibility explicitly and installs a new click listener, so a recycled
 * row never keeps the previous item's state.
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
import com.cysabex.entry.Media;
import com.cysabex.entry.NewsItem;
import com.cysabex.entry.Num;
import com.cysabex.entry.RightIcon;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;

import java.util.List;

public class BaseType2Template {
    
    /**
     * 加载类型为base2的模板视图
     */
    public static View getBaseType2View(View convertView, Items items,LayoutInflater mInflater,boolean isOnlyWifi,BaseActivity context) {

        AdapterUtils.BaseType2ViewHolder holder;
        // A non-null convertView whose tag is a different holder type came from another template.
        // It is replaced by a fresh inflation instead of being cast.
        if(null == convertView){
            holder = new AdapterUtils.BaseType2ViewHolder();
            convertView=mInflater.inflate(R.layout.template_base_type2, null);
            initView(holder, convertView);
        }else{
            Object tag=convertView.getTag();
            if(tag instanceof AdapterUtils.BaseType2ViewHolder)
                holder=(AdapterUtils.BaseType2ViewHolder)tag;
            else{
                holder = new AdapterUtils.BaseType2ViewHolder();
                convertView=mInflater.inflate(R.layout.template_base_type2, null);
                initView(holder, convertView);
            }
        }
        
        
        // Only the first sub-item is rendered. The list must be non-empty, and its first element
        // must be a NewsItem.
        NewsItem item = (NewsItem) items.getItems_sub().get(0);
        List<Num> nums = item.getNums();
        List<Media> medias = item.getMedias();
        
        String imageUrl = item.getCover();
        // 来源
        if(!CheckUtils.isEmptyStr(item.getSource())){
            holder.mSource.setVisibility(View.VISIBLE);
            holder.mSource.setText(item.getSource());
        }else{
            // INVISIBLE rather than GONE keeps the source slot's space, so the row layout stays
            // the same whether or not a source exists.
            holder.mSource.setVisibility(View.INVISIBLE);
            holder.mSource.setText("");
        }
        // 描述
        if(!CheckUtils.isEmptyStr(item.getDescription())){
            holder.mDesc.setText(item.getDescription());
            holder.mDesc.setVisibility(View.VISIBLE);
            holder.mDesc.setMinLines(2);
        }else{
            holder.mDesc.setText("");
            holder.mDesc.setMinLines(1);
            holder.mDesc.setVisibility(View.INVISIBLE);
        }
        
        
        // 隐藏描述
        holder.mDesc.setVisibility(View.GONE);
        // 标题
        AdapterUtils.showTitleView(item.getTitle_style(), item.getTitle(), holder.mTitle);
        
        // 评论数
        AdapterUtils.showCommentCountView(nums, holder.mCount);
        
        // 时间
        AdapterUtils.showDateView(item.getTime_style(), item.getTime(), holder.mDate);
        // 标签
        if(item.getRight_icon()!=null&&item.getRight_icon().size()>0){
            holder.mTag.setVisibility(View.VISIBLE);
            String url = ((RightIcon) item.getRight_icon().get(0)).getIcon_url();
            if(CheckUtils.isNoEmptyStr(url)){
                ImageUtils.loadBitmapOnlyWifi2(url, holder.mTag, isOnlyWifi);
            }else{
                holder.mTag.setVisibility(View.GONE);
            }
        }else{
            holder.mTag.setVisibility(View.GONE);
        }
        
        // The cover decides whether the image block appears. Media badges are evaluated only
        // inside it, so items without a cover show no video or audio icon.
        if(!CheckUtils.isEmptyStr(imageUrl)){
            holder.mImgLayout.setVisibility(View.VISIBLE);
            ImageUtils.loadBitmapOnlyWifi(item.getCover(), holder.backImg, isOnlyWifi, R.drawable.change_img_default);
            AdapterUtils.showMediasView(item.getType(), medias, holder.mVideoPic, holder.mTime, holder.mAudioPic);
        }else{ // 图片为空，无视频内容
            holder.mImgLayout.setVisibility(View.GONE);
        }
        
        // A new listener is installed on each bind so that a clicked row refers to the item it
        // currently shows, not the one it was first built for.
        convertView.setOnClickListener(new NewsListItemClickListener(context, null,item));
        return convertView;
    }

    
    /**
     * 初始化界面控件
     * 
     * @param holder
     * @param convertView
     */
    private static void initView(AdapterUtils.BaseType2ViewHolder holder,View convertView ) {
        
        holder.layout=(RelativeLayout) convertView.findViewById(R.id.base_type2_layout);
        holder.backImg=(ImageView) convertView.findViewById(R.id.base_type2_img);
        holder.mTitle=(TextView) convertView.findViewById(R.id.base_type2_title);
        holder.mCount=(TextView) convertView.findViewById(R.id.base_type2_comment_count);
        
        holder.mDesc = (TextView) convertView.findViewById(R.id.base_type2_des);
        holder.mSource = (TextView) convertView.findViewById(R.id.base_type2_source);
        
        holder.mDate = (TextView) convertView.findViewById(R.id.base_type2_date);
        holder.mFlag = (TextView) convertView.findViewById(R.id.base_type2_comment_flag);
        holder.mTag = (ImageView) convertView.findViewById(R.id.base_type2_comment_tag);
        holder.mAudioPic = (ImageView) convertView.findViewById(R.id.base_type2_audio_pic);
        holder.mVideoPic = (ImageView) convertView.findViewById(R.id.base_type2_video_pic);
        holder.mTime = (TextView) convertView.findViewById(R.id.base_type2_audio_time);
        holder.mImgLayout = (RelativeLayout) convertView.findViewById(R.id.base_type2_img_layout);
        
        // The holder is stored as the tag so that later calls can recognise and reuse this row.
        convertView.setTag(holder);
    }
}
