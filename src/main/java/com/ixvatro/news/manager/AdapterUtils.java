/*
 * Static helpers for binding news list rows. convertData turns a NewsGroup into the row list:
 * adverts outside their time window are dropped through AdvertManager.convert, then a head row and
 * pinned top items are placed in front. The other helpers fill tag, source, title, count and image
 * views from a NewsData, mostly hiding a TextView when its text would be empty. Titles beside a
 * tag get a first-line indent equal to the measured tag width plus a spacing dimen. Read status,
 * fetched through RouterDataManager "queryReadStatus", picks a grey or default title color.
 */
package com.ixvatro.news.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterUtils {
    /**
     * 转换数据层
     */
    public static List<NewsData> convertData(Context context, NewsGroup newsGroup, boolean isHeader) {
        // A null group yields a new empty list rather than null.
        if (newsGroup != null) {
            ArrayList<NewsData> list = newsGroup.getList();
            // Advert filtering runs before the head and top rows are inserted, so those rows are
            // never checked against an advert time window.
            AdvertManager.convert(context, list);
            if (CheckUtils.isNoEmptyList(newsGroup.getHead())) {
                //头部信息head
                NewsData newsData = new NewsData();
                newsData.setHead(newsGroup.getHead());
                // With no list from the group, a new list holding only the head row is created.
                if (list != null) {
                    list.add(0, newsData);
                } else {
                    list = new ArrayList<>();
                    list.add(newsData);
                }
            }
            ArrayList<NewsData> topList = newsGroup.getTop();
            if (CheckUtils.isNoEmptyList(topList)) {
                //关于本栏目置顶top
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Each pinned item is tagged with view type "topnews" before insertion.
                for (NewsData newsData : topList) {
                    newsData.setViewType("topnews");
                }
                // Inserted at index 0 after the head row, so pinned items end up above it: head
                // present, top [T1, T2], list [A, B] gives [T1, T2, head, A, B].
                list.addAll(0, topList);
            }
            // Can be null when the group has no list, no head and no top items.
            return list;
        } else {
            return new ArrayList<>();
        }

    }

    public static void addTagView(Context context, LinearLayout ll, String tag) {
        // Clearing first keeps a reused container from stacking tags from an earlier bind.
        ll.removeAllViews();
        if (CheckUtils.isNoEmptyStr(tag)) {
            String[] split;
            // Comma-separated tags become one TextView each; String.split drops trailing empty
            // parts, so "a,b," gives two views.
            if (tag.contains(",")) {
                split = tag.split(",");
            } else {
                split = new String[]{tag};
            }
            for (int i = 0; i < split.length; i++) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.news_tag_textview, null, false);
                view.setText(split[i]);
                // Every tag after the first gets a 10dp left margin to space it from its
                // neighbour; the first keeps the default params that addView supplies.
                if (i != 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DeviceParameter.dip2px(context, 10), 0, 0, 0);
                    view.setLayoutParams(params);
                }
                ll.addView(view);
            }
        }
    }

    public static void addTagView(TextView view, String tag) {
        // A null or empty tag hides the view and clears its text, so a reused view shows no stale
        // tag.
        if (!TextUtils.isEmpty(tag)) {
            view.setText(tag);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            view.setText("");
        }
    }

    public static void addSourceView(TextView view, NewsData newsData) {
        String source = null;
        // Items with sysCode "gov" show copyfrom as their source; all others show source.
        if ("gov".equals(newsData.getSysCode())) {
            source = newsData.getCopyfrom();
        } else {
            source = newsData.getSource();
        }
        if (!TextUtils.isEmpty(source)) {
            view.setText(source);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            view.setText("");
        }
    }

    public static void setTitle(Context context, TextView title, NewsData item) {
        // Passing a null tag view makes setTagAndTitle set only the title text.
        setTagAndTitle(context, null, title, "", item.getListTitle(), item.isHtml());
    }

    public static void setTagAndTitle(Context context, TextView tag, TextView title, NewsData item) {
        setTagAndTitle(context, tag, title, item.getTags(), item.getListTitle(), item.isHtml());
        //标题文字颜色，如果已读，则字体颜色为AFAFAF
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", item.getArticleId());
        map.put("belongCategoryId", item.getBelongCategoryId());
        // Read status is looked up by articleId and belongCategoryId; read items get grey #AFAFAF,
        // others the list title color. Both branches set a color so a reused view does not keep
        // the previous row's color.
        if ((boolean) RouterDataManager.doMineMethod(context,"queryReadStatus",map)){
            title.setTextColor(Color.parseColor("#AFAFAF"));
        }else{
            title.setTextColor(ContextCompat.getColor(context, R.color.news_list_news_title_color));
        }
    }

    public static void setTitleColor(Context context,TextView view,NewsData newsData){
        //标题文字颜色，如果已读，则字体颜色为AFAFAF
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", newsData.getArticleId());
        map.put("belongCategoryId", newsData.getBelongCategoryId());
        // Same read-status color rule as setTagAndTitle, applied without touching the text.
        if ((boolean) RouterDataManager.doMineMethod(context,"queryReadStatus",map)){
            view.setTextColor(Color.parseColor("#AFAFAF"));
        }else{
            view.setTextColor(ContextCompat.getColor(context, R.color.news_list_news_title_color));
        }
    }

    public static void setTagAndTitle(Context context, TextView tag, TextView title, String tags, String listTitle, boolean isHtml) {
        try {
            if (tag == null) {
                title.setText(isHtml ? Html.fromHtml(listTitle) : listTitle);
                return;
            }
            if (TextUtils.isEmpty(tags)) {
                tag.setVisibility(View.GONE);
                title.setText(isHtml ? Html.fromHtml(listTitle) : listTitle);
            } else {
                tag.setVisibility(View.VISIBLE);
                tag.setText(tags);
                // Unspecified measure specs give the tag its natural width before any layout pass
                // has run.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tag.measure(w, h);
                int width = tag.getMeasuredWidth();
                // Indent is the tag width plus the tag_title_space dimen; a tag measuring 60px
                // with an 8px space indents the title's first line by 68px.
                int left = (int) (width + context.getResources().getDimension(R.dimen.tag_title_space));
                title.setText(getSpan(listTitle, left, isHtml));
            }
        } catch (Exception e) {
            // Any exception here is only printed, leaving the title as it was.
            e.printStackTrace();
        }
    }

    private static SpannableString getSpan(String title, int left, boolean isHtml) {
        SpannableString spannableString = new SpannableString(isHtml ? Html.fromHtml(title) : title);
        // LeadingMarginSpan.Standard(left, 0) indents only the first line by left; wrapped lines
        // start at the margin.
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(left, 0);
        spannableString.setSpan(standard, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static void setCommentNum(int num, TextView tvCommentNum) {
        //评论数过百万的显示x万评论，过亿的显示过亿评论，不足百万的显示实际数值。为0时不显示
        String commentNum = "";
        // Zero or negative counts leave the text empty and the view hidden. From one million the
        // count is shown in units of ten thousand with integer division: 2,345,678 gives "234万评论";
        // 150,000 gives "150000评论"; one hundred million or more gives "过亿评论".
        if (num == 0) {
            commentNum = "";
        } else if (num >= 100000000) {
            commentNum = "过亿评论";
        } else if (num >= 1000000) {
            commentNum = num / 10000 + "万评论";
        } else if (num > 0) {
            commentNum = num + "评论";
        }
        // Setting the text before the visibility check also clears old text when the view is
        // hidden.
        tvCommentNum.setText(commentNum);
        if (!TextUtils.isEmpty(commentNum)) {
            tvCommentNum.setText(commentNum);
            tvCommentNum.setVisibility(View.VISIBLE);
        } else {
            tvCommentNum.setVisibility(View.GONE);
        }
    }

    public static void setHitsNum(int num, TextView tvCommentNum) {
        //阅读数过百万的显示x万阅读，过亿的显示过亿阅读，不足百万的显示实际数值。为0时不显示
        String commentNum = "";
        // Same thresholds as setCommentNum, with the "阅读" suffix.
        if (num == 0) {
            commentNum = "";
        } else if (num >= 100000000) {
            commentNum = "过亿阅读";
        } else if (num >= 1000000) {
            commentNum = num / 10000 + "万阅读";
        } else if (num > 0) {
            commentNum = num + "阅读";
        }
        tvCommentNum.setText(commentNum);
        if (!TextUtils.isEmpty(commentNum)) {
            tvCommentNum.setText(commentNum);
            tvCommentNum.setVisibility(View.VISIBLE);
        } else {
            tvCommentNum.setVisibility(View.GONE);
        }
    }

    public static void setJoinCount(TextView title, int joinCount) {
        String countStr = getJoinCount(joinCount) + "人参加";
        // Shown even for zero, producing "0人参加".
        title.setVisibility(View.VISIBLE);
        title.setText(countStr);
    }

    //格式化参与人数
    private static String getJoinCount(int count) {
        String liveCount;
        // Up to 999 the raw number is used. Up to 9900 it rounds up to a tenth of a thousand: 1234
        // gives 12.34, ceil 13, then 1.3, so "1.3K"; 2000 gives "2.0" and the ".0" is stripped to
        // "2K". Above 9900 it rounds up to a tenth of ten thousand: 12345 gives "1.3W".
        if (count <= 999) {
            liveCount = count + "";
        } else if (count <= 9900) {
            liveCount = ((int) Math.ceil(count / 100f) / 10f) + "K";
            liveCount = liveCount.replace(".0", "");
        } else {
            liveCount = ((int) Math.ceil(count / 1000f) / 10f) + "W";
            liveCount = liveCount.replace(".0", "");
        }
        return liveCount;
    }

    public static void setLiveCount(TextView title, int count) {
        String live = getLiveCount(count);
        // getLiveCount returns an empty string only for zero, which hides the view.
        if (TextUtils.isEmpty(live)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(live);
            title.setVisibility(View.VISIBLE);
        }
    }

    //格式化观看人数
    private static String getLiveCount(int viewCount) {
        String liveCount = "";
        // Zero returns empty without a suffix; otherwise 2,345,678 gives "234万人参与", 500 gives
        // "500人参与", and one hundred million or more gives "过亿人参与".
        if (viewCount == 0) {
            return "";
        } else {
            Integer valueOf = Integer.valueOf(viewCount);
            if (valueOf >= 100000000) {
                liveCount = "过亿";
            } else if (valueOf >= 1000000) {
                String v = valueOf / 10000 + "";
                liveCount = v + "万";
            } else {
                liveCount = viewCount + "";
            }
        }
        liveCount = liveCount + "人参与";
        return liveCount;
    }

    //语音听过数格式化
    public static String getAudioCount(int count) {
        String liveCount = "";
        // Unlike getJoinCount, this rounds down and uses lowercase units: 1999 gives 19.99, floor
        // 19, then "1.9k"; 25000 gives "2.5w"; 3000 gives "3.0k", stripped to "3k".
        if (count <= 999) {
            liveCount = count + "";
        } else if (count <= 9900) {
            liveCount = ((int) Math.floor(count / 100f) / 10f) + "k";
            liveCount = liveCount.replace(".0", "");
        } else {
            liveCount = ((int) Math.floor(count / 1000f) / 10f) + "w";
            liveCount = liveCount.replace(".0", "");
        }
        return liveCount;
    }

    //获取首图url
    public static String getImage(NewsData item) {
        // Falls back to bigImageUrl when the image list is empty, then to an empty string.
        List<String> images = getImages(item);
        if (CheckUtils.isNoEmptyList(images)) {
            return images.get(0);
        } else {
            if (!TextUtils.isEmpty(item.getBigImageUrl())){
                return item.getBigImageUrl();
            }else {
                return "";
            }
        }
    }

    //获取图片列表
    public static List<String> getImages(NewsData item) {
        // isTailor chooses between the images list and the real images list.
        if (item.isTailor()) {
            return item.getImages();
        } else {
            return item.getRealImages();
        }
    }
}
