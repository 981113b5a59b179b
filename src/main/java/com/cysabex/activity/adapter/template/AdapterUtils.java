/*
 * Static helpers that bind news-list data (titles, comment counts, dates, media badges, join and
 * donation counts) onto Android views, plus the view-holder classes the template builders cache in
 * each row's tag. The template classes call these helpers after inflating or reusing a row, so
 * each helper sets both text and visibility. This matters because a recycled row may still show
 * the previous item's state. Counts arrive as lists of Num entries, and a type code selects which
 * entry applies: "1" for comments, "3" and "5" for donations.
 */
package com.cysabex.activity.adapter.template;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.widget.cycleviewpager.CycleViewPager;
import com.cysabex.entry.Media;
import com.cysabex.entry.Num;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.TimeUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class  AdapterUtils {
    
    /**
     * 显示标题内容----摘要视图
     */
    public static void showTitleView(String titleStyle,String title, TextView titleView){
            // The style argument plays no part in the output. The title is always shown with a
            // trailing newline.
            titleView.setText(title+"\n");
    }
    
    
    /**
     * 显示标题内容-----新闻列表
     * @param title
     * @param titleView
     */
    public static void showTitleView(String title, TextView titleView){

        // Single line with an end ellipsis, so a long title ends in "…" instead of wrapping and
        // changing the row height.
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(title);
    }
    
    /**
     * 显示评论数
     * @throws NullPointerException 
     */
    public static void showCommentCountView(List<Num> nums,TextView countView) throws NullPointerException{
        // Uses only the first entry whose type is "1". For example, [{type "2", "7"}, {type "1",
        // "12"}] shows "12". An entry of "0" hides the view.
        if(!CheckUtils.isEmptyList(nums)){
            int len = nums.size();
            String num = "" ;
            for (int i = 0; i < len; i++) {
                Num tempNums = nums.get(i);
                // Entries of any other type are skipped. If none match, num keeps its initial
                // value, and the check after the loop decides visibility.
                if(!"1".equals(tempNums.getNums_type())) continue;
                // Any exception while reading or comparing the count, such as a null count string,
                // is swallowed. The loop still stops at this first type-"1" entry.
                try {
                    // 评论数
                    num = tempNums.getNums_num();
                    if(!num.equals("0")){
                        countView.setText(num);
                        countView.setVisibility(View.VISIBLE);
                    }else{ // 评论数为0，不显示
                        countView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {}
                break;
            }
            // Reached when no type-"1" entry was found or its count could not be read. The view is
            // hidden instead of keeping a recycled row's count.
            if(CheckUtils.isEmptyStr(num)){
                countView.setVisibility(View.GONE);
            }
        }else{
            countView.setVisibility(View.GONE);
        }
    }
    /**
     * 显示时间内容
     * @param timeStyle
     * @param time
     * @param dateView
     */
    public static void showDateView(String timeStyle,String time,TextView dateView){
        // An empty style hides the date. Style "time_style2" cuts the raw string. Every other
        // style parses the string and reformats it through TimeUtils.
        if(CheckUtils.isEmptyStr(timeStyle)){
            dateView.setVisibility(View.GONE);
        }else{
            dateView.setVisibility(View.VISIBLE);
            if("time_style2".equals(timeStyle)){
                if(CheckUtils.isNoEmptyStr(time)){
                    try {
                        // Keeps characters 5 to 9, which is the "MM-dd" part of a "yyyy-MM-dd …"
                        // string. A string shorter than 10 characters throws, which is caught, and
                        // the text is shown whole.
                        time = time.substring(5, 10);
                    } catch (Exception e) {
                    }
                    dateView.setText(time);
                }
            }else{
                // The pattern matches the full-width colon '：' between hour and minute, not ASCII
                // ':'. Any string that fails to parse falls through and is shown unchanged as str.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH：mm");
                String str = time;
                try {
                    long timestamp = sdf.parse(time).getTime();
                    str = TimeUtils.format(timestamp);
                } catch (Exception e) {
                }
                dateView.setText(str);
            }
        }
    }
    
    /**
     * 显示时间-----多媒体
     * @param time
     * @param dateView
     */
    public static void showDateView(String time,TextView dateView){
        // Same parse-and-format path as the non-"time_style2" branch above, but the date view is
        // always made visible.
        dateView.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH：mm");
        String str = time;
        try {
            long timestamp = sdf.parse(time).getTime();
            str = TimeUtils.format(timestamp);
        } catch (Exception e) {
        }
        dateView.setText(str);
    }
    
    /**
     * 显示多媒体内容
     * @param medias
     * @param videoView
     * @param timeView
     * @param audioView
     */
    public static void showMediasView(String intentType,List<Media> medias,ImageView videoView,TextView timeView,ImageView audioView){
        // The flags record whether any video or audio entry was seen, so icons with no matching
        // media can be hidden after the loop.
        boolean isVideo = false;
        boolean isAudio = false;
        if(!CheckUtils.isEmptyList(medias)){
            int size = medias.size();
            // The duration is hidden first and shown again only for media that carry times. When
            // several do, the last one's times text wins.
            if(timeView!=null)
            timeView.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                Media m = medias.get(i);
                String type = m.getType();// 类型
                // An entry counts only when its view exists. A video entry with a null videoView
                // is neither shown nor falls into the audio branch, because its type does not
                // start with "audio".
                if(type.startsWith("video")&&videoView!=null){//视频图片
                    videoView.setVisibility(View.VISIBLE);
                    isVideo = true;
                    if(!CheckUtils.isEmptyStr(m.getTimes())){// 有时间信息的视频
                        if(timeView!=null){
                            timeView.setVisibility(View.VISIBLE);
                            timeView.setText(m.getTimes());
                        }
                    }
                }else if(type.startsWith("audio")&&audioView!=null){// 音频图片
                    audioView.setVisibility(View.VISIBLE);
                    isAudio = true;
                    if(!CheckUtils.isEmptyStr(m.getTimes())){// 有时间信息的音频
                        if(timeView!=null){
                            timeView.setVisibility(View.VISIBLE);
                            timeView.setText(m.getTimes());
                        }
                    }
                    
                }
                
            }
            
            if(!isVideo&&videoView!=null){
                videoView.setVisibility(View.GONE);
            }
            if(!isAudio&&audioView!=null){
                audioView.setVisibility(View.GONE);
            }
            if(!isAudio&&!isVideo&&timeView!=null){
                timeView.setVisibility(View.GONE);
            }
        }else{
            if(audioView!=null)
            audioView.setVisibility(View.GONE);
            if(videoView!=null)
            videoView.setVisibility(View.GONE);
            if(timeView!=null)
            timeView.setVisibility(View.GONE);
            // An empty media list with intent type "5" still shows the video icon, with no
            // duration.
            if("5".equals(intentType)){
                if(videoView!=null)
                videoView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 显示参加人数
     */
    public static void showJoinCountView(String join_count,ViewGroup layout,TextView joinView){
        // Hides the whole layout, not just the label, when the count is empty or exactly "0". Any
        // other string is shown as is.
        if(!CheckUtils.isNoEmptyStr(join_count)||"0".equals(join_count)){
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
            joinView.setText(join_count);
        }
    }
    /**
     * 显示捐赠数
     */
    public static void showDonateCountView(List<Num> nums,LinearLayout numsView, TextView donationsView,Context context){
        // Two entry types are handled. Type "3" fills the donations sentence. Type "5" is drawn as
        // one box per character in numsView. Other types are ignored.
        if(!CheckUtils.isEmptyList(nums)){
            int len = nums.size();
            for (int i = 0; i < len; i++) {
                Num tempNums = nums.get(i);
                String num = tempNums.getNums_num();
                if("3".equals(tempNums.getNums_type())) {
                    // The number is wrapped in a red font tag. It is then put into the donation
                    // string resource with MessageFormat and rendered through Html.fromHtml.
                    num = new StringBuffer("<font color=red>").append(num).append("</font>").toString();
                    donationsView.setText(Html.fromHtml(MessageFormat.format(context.getString(R.string.donation), num)));
                }else if("5".equals(tempNums.getNums_type())){
                    // Cleared first so that rebinding a recycled row does not append a second set
                    // of digit boxes.
                    numsView.removeAllViews();
                    // One LayoutParams object with a 2dp left margin is shared by every digit box.
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DeviceParameter.dip2px(context, 2), 0, 0, 0);
                    // Each character gets its own TextView: red background, white text, 5dp
                    // padding left and right. For example, "128" becomes three boxes: "1", "2",
                    // "8".
                    for(int j=0;j<num.length();j++){
                        char s = num.charAt(j);
                        TextView tv1=new TextView(context);
                        tv1.setText(String.valueOf(s));
                        tv1.setBackgroundResource(R.color.ask_text_red);
                        tv1.setGravity(Gravity.CENTER);
                        tv1.setPadding(DeviceParameter.dip2px(context, 5), 0, DeviceParameter.dip2px(context, 5), 0);
                        tv1.setTextColor(context.getResources().getColor(R.color.white));
                        tv1.setLayoutParams(params);
                        numsView.addView(tv1);
                    }
                }
            }
        }
    }
    /**
     * Same digit-box rendering as the type-"5" branch above, but taking the number directly
     * instead of searching a Num list.
     */
    public static void showDonateCountView(LinearLayout numsView,String num,Context context){
        numsView.removeAllViews();
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DeviceParameter.dip2px(context, 2), 0, 0, 0);
        for(int j=0;j<num.length();j++){
            char s = num.charAt(j);
            TextView tv1=new TextView(context);
            tv1.setText(String.valueOf(s));
            tv1.setBackgroundResource(R.color.ask_text_red);
            tv1.setGravity(Gravity.CENTER);
            tv1.setPadding(DeviceParameter.dip2px(context, 5), 0, DeviceParameter.dip2px(context, 5), 0);
            tv1.setTextColor(context.getResources().getColor(R.color.white));
            tv1.setLayoutParams(params);
            numsView.addView(tv1);
        }
    }
    /**
     * Caches the views of one row so that a reused row skips findViewById. BaseType4Template also
     * uses this holder, mapping its fields to different view ids.
     */
    static class BaseType2ViewHolder{
        RelativeLayout layout;
        ImageView backImg;
        TextView mTitle;
        TextView mCount;
        TextView mDesc;
        TextView mSource;
        TextView mDate;
        TextView mFlag;
        ImageView mTag;
        ImageView mAudioPic;
        ImageView mVideoPic;
        TextView mTime;
        RelativeLayout mImgLayout;
    }
    
    static class BaseType3ViewHolder{
        TextView count;
        TextView title;
        TextView desc;
        ImageView pic;
    }
    
    /**
     * Holds two side-by-side entries, each with its own clickable layout, title and count.
     */
    static class BaseType6ViewHolder{
        RelativeLayout layout1;
        TextView count1;
        TextView title1;
        
        RelativeLayout layout2;
        TextView count2;
        TextView title2;
    }
    
    
    static class GroupStyle1ViewHolder{
        ImageView icon;
        TextView pageName;
    }
    
    static class GroupStyle2ViewHolder{
        TextView pageName;
    }
    
    
    static class BaseType8ViewHolder{
        ImageView mHeadPic;
        TextView mTitle;
        TextView mReplay;
        RelativeLayout mGovLayout;
        TextView mGovName;
        TextView mType;
        TextView mCommCount;
        TextView mReplyCount;
        TextView mDate;
    }

    static class BaseTypeAudio2ViewHolder{
        RelativeLayout mLayout_parent;
        ImageView mIv_line,mIv_left_icons,mView_progress;
        TextView mTv_title,mTv_name,mTv_tag,mTv_time;
        View mDivider1,view_line,mLine;
    }
    
    static class PicsTypeViewHolder{
        LinearLayout imgsLayout;
        TextView description;
        TextView title;
        TextView imgCounts;
        TextView commentCount;
    }
    static class LinkPicsTypeViewHolder{
        LinearLayout mLayout;
    }

    static class Pic2Type1ViewHolder{
        ImageView pic1;
        TextView title1;
        TextView time1;
        ImageView video1;
        
        ImageView pic2;
        TextView title2;
        TextView time2;
        ImageView video2;
        
        ImageView ivhuifu;
        RelativeLayout rLayout;
        TextView name;
        TextView time;
        TextView txhuifu;
        LinearLayout layout1;
        LinearLayout layout2;
        
        TextView content;
    }
    static class Pic2Type2ViewHolder{
        RelativeLayout layout1,layout2;
        ImageView pic1,pic2;
        TextView title1,title2;
    }
    
    static class Pic1Type1ViewHolder{
        ImageView backImg;
    }
    
    static class Pic1Type3ViewHolder{
        ViewPager mViewPager;
        TextView mTitle;
        ImageView mStatusFlag;
        TextView currentTv,countTv;
        RelativeLayout mTipGroupLayout,mMasklayout;
    }
    static class Pic1Type3ViewHolder2{
        CycleViewPager mViewPager;
    }
    static class Pic1Type12ViewHolder{
        TextView mTitle;
        ImageView mImage;
        TextView mContent;
    }
    static class Pic1Type10ViewHolder{
        ImageView backImg;
        TextView title;
        LinearLayout peopleNum;
        TextView donations;
        TextView state;
        Button contribute;
        TextView sponsor;
        TextView desc;
    }
    static class Pic3Type1ViewHolder{
        TextView mTitle;
        TextView mCount;
        TextView mDate;
        ImageView mImg1;
        ImageView mImg2;
    }

    static class BaseTypeLiveAndInterViewViewHolder{
        RelativeLayout mLayout1;
        ImageView mIv_left_icons;
        TextView mTv_title,mTv_name,mTv_tag,mTv_time,mTv_comment,mTv_subTitle1,mTv_subTitle2,tv_join,tv_join_p;
        View mDivider1,view_line,mLine;
        LinearLayout ll_join;
    }
}
