/*
 * Handles advert entries in news lists. convert removes adverts whose begin/end window does not
 * contain the current time and records a list-view statistic for each one kept. jump opens an
 * advert's link according to its link type and records a click statistic. isValid compares the
 * window bounds with the system clock, accepting either second or millisecond timestamps.
 */
package com.ixvatro.news.manager;

import android.content.Context;
import android.os.Bundle;

import com.ixvatro.commonbusiness.manager.advert.AdvertStaticsManager;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

import java.util.Iterator;
import java.util.List;

public class AdvertManager {

    /**
     * Link type codes compared against NewsData.getLinkType in jump.
     */
    public static final int LINK_TYPE_ARTICLE = 1;
    public static final int LINK_TYPE_NO = 0;
    public static final int LINK_TYPE_OUTER_WEB = 2;
    public static final int LINK_TYPE_INNER_WEB = 31;

    //广告点击事件
    public static void jump(Context context, NewsData newsData) {
        // Article links open /detail/common with the link as articleId; outer links open the
        // system browser; inner links open /detail/link with the link as url. LINK_TYPE_NO and
        // unknown types do not navigate, yet the click statistic below is still recorded for them.
        switch (newsData.getLinkType()) {
            case LINK_TYPE_ARTICLE:
                Bundle bundle = new Bundle();
                bundle.putString("articleId", newsData.getLink());
                bundle.putString("type", "common");
                RouterHelper.open(context, "/detail/common", bundle);
                break;
            case LINK_TYPE_OUTER_WEB:
                CommonUtils.startBrowser(context, newsData.getLink());
                break;
            case LINK_TYPE_INNER_WEB:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", newsData.getLink());
                RouterHelper.open(context, "/detail/link", bundle1);
                break;
            case LINK_TYPE_NO:
                break;
            default:
                break;
        }
        //广告点击统计上传
        AdvertStaticsManager.setAdListClick(newsData.getId(), newsData.getListTitle());
    }

    /**
     * Returns the same list passed in, or null for a null list; only entries of type "advert" are
     * checked.
     */
    public static List<NewsData> convert(Context context, List<NewsData> list) {
        if (list != null) {
            Iterator<NewsData> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewsData next = iterator.next();
                if ("advert".equals(next.getType())) {
                    if (!isValid(next.getBeginTime(), next.getEndTime())) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the loop.
                        iterator.remove();
                    } else {
                        AdvertStaticsManager.setAdlistView(next.getId(),next.getListTitle());
                    }
                }
            }
        }
        return list;
    }

    /**
     * 判断当前时间是否在广告投放时间段内，10位时间按秒处理
     */
    private static boolean isValid( String begin, String end) {
        // Bounds are inclusive. A begin value of length 10 marks both bounds as seconds, so both
        // are multiplied by 1000 to compare with currentTimeMillis. A null begin or any parse
        // exception ends in false, dropping the advert.
        try {
            long beginTime = TimeUtils.utc2Long(begin);
            long endTime = TimeUtils.utc2Long(end);
            if(begin.length()==10){
                beginTime = beginTime * 1000;
                endTime = endTime * 1000;
            }
            long curTime = System.currentTimeMillis();
            if (curTime >= beginTime && curTime <= endTime) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
