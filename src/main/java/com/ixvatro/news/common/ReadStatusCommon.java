/*
 * Holds string constants used to tag read status by where a list appears, and a helper that asks
 * the mine module to delete read records for one category. NEWS_ prefixes are meant to have an id
 * appended; GOV_ values are used whole.
 */
package com.ixvatro.news.common;

import android.content.Context;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class ReadStatusCommon {
    /**
     * Each static string field is public and not final, so other code can reassign it.
     */
    public static String KEY_BELONG = "belongCategory";
    // 首页
    public static String NEWS_HOME = "news_home_";
    // 栏目
    public static String NEWS_CHANNEL = "news_channel_";
    // 栏目 - 子栏目
    public static String NEWS_CHANNEL_SUB = "news_channel_sub_";
    // 专题
    public static String NEWS_SUBJECT = "news_subject_";
    // 首页的卡片
    public static String NEWS_CARD = "news_card_";

    public static String GOV_RECOMMEND = "gov_recommend";
    public static String GOV_SUBSCRIBE = "gov_subscribe";
    public static String GOV_DETAIL_LOCAL = "gov_detail_local";
    public static String GOV_DETAIL_GOV = "gov_detail_local";

    public static void deleteCurrentReadStatus(Context context,String belongCategoryId ){
        // Without a network connection the call returns at once and sends nothing. Otherwise it
        // sends "deleteReadStatus" with the same belongCategoryId key that addReadStatus uses when
        // saving.
        if (!NetworkUtils.isNetConnected(context)) return;
        HashMap<String,Object> params = new HashMap<>();
        params.put("belongCategoryId",belongCategoryId);
        RouterDataManager.doMineMethod(context,"deleteReadStatus",params);
    }
}
