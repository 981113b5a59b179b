/*
 * Static helpers that turn an ArticleDetailData into the shapes other modules take: share
 * parameters for the share button, a flat parameter map for router calls, and a collect or
 * uncollect request. collect builds its request from articleToParams, adds a result callback, and
 * sends it through the router's user methods. It reacts to the outcome with toasts and analytics
 * events.
 */
package com.ixvatro.detail.utils;

import android.content.Context;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;

public class DetailUtil {

    /**
     * 将后台获取的文章数据转化为分享参数
     */
    public static ShareParams articleDataToShare(ArticleDetailData articleDetailData) {
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(articleDetailData.getListTitle());
        builder.setArticleId(articleDetailData.getArticleId());
        builder.setText(articleDetailData.getDescription());
        builder.setUrl(articleDetailData.getShareUrl());
        builder.setRecRequestId(articleDetailData.getRec_requestid());
        builder.setSysCode(articleDetailData.getSysCode());
        builder.setImageUrl(articleDetailData.getImage());
        builder.setFrom(articleDetailData.getFrom());
        boolean isGov = "gov".equals(articleDetailData.getSysCode());

        // Audio items share the first resource url of the first media entry as music, which needs
        // that entry to hold at least one resource. Video items only get the share type "video",
        // and other types add nothing here.
        if ("audio".equals(articleDetailData.getType())) {
            if (CheckUtils.isNoEmptyList(articleDetailData.getMedias())) {
                builder.setMusicUrl(articleDetailData.getMedias()
                        .get(0)
                        .getResources()
                        .get(0).getUrl());
            }
        } else if ("video".equals(articleDetailData.getType())) {
            builder.setShareType("video");
        }

        // Values without a builder setter travel in a free map under the keys categoryName and
        // shareImage.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("categoryName", articleDetailData.getCategoryName());
        hashMap.put("shareImage", articleDetailData.getShareImage());
        builder.setParams(hashMap);

        return builder.build();
    }

    /**
     * 将ArticleDetailData转化为参数map
     */
    public static HashMap<String, Object> articleToParams(ArticleDetailData data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", data.getArticleId());
        params.put("sysCode", data.getSysCode());
        params.put("type", data.getType());
        // The UTC date string is turned into a long by TimeUtils and then into its decimal text,
        // so receivers get the time as a string.
        params.put("date", "" + TimeUtils.utc2Long(data.getDate()));
        params.put("link", data.getLink());
        params.put("images", data.getImage());
        params.put("listTitle", data.getListTitle());
        params.put("tags", data.getTags());
        return params;
    }


    /**
     * 收藏或取消
     */
    public static void collect(final Context mContext,
                                final boolean isCollect,
                                final ArticleDetailData articleDetailData) {
        // isCollect is the current state: true sends deleteCollection and false sends
        // addCollection, and the shared callback interprets the result by the same flag.
        HashMap<String, Object> params = DetailUtil.articleToParams(articleDetailData);
        //添加收藏操作的回调结果
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (isCollect) {
                    ToastUtils.showShort(mContext,
                            R.string.collect_cancel);
                } else {
                    // Only a newly added collection reports analytics; the author falls back to an
                    // empty string when the source is null.
                    HashMap<String, String> groupParams = new HashMap<>();
                    groupParams.put("article_id", articleDetailData.getArticleId());
                    groupParams.put("title", articleDetailData.getTitle());
                    if (articleDetailData != null && articleDetailData.getSource() != null) {
                        groupParams.put("author", articleDetailData.getSource());
                    } else {
                        groupParams.put("author", "");
                    }
                    StatisticsUtil.onEvent(mContext, "collect", groupParams);
                    ToastUtils.showShort(mContext, R.string.collect_success);
                    // 推荐数据行为统计
                    if ("article".equals(articleDetailData.getSysCode())) {
                        RecommendAnalysisUtils.eventCollect(mContext, articleDetailData.getArticleId(), articleDetailData.getRec_requestid());
                    }
                    FZAnalyticsUtil.getInstance().eventArticleCollect(articleDetailData.getCategoryName(), articleDetailData.getArticleId());
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showShort(mContext, R.string.collect_failed);
            }
        });
        if (isCollect) {
            RouterDataManager.doUserMethod(mContext, "deleteCollection", params);
        } else {
            RouterDataManager.doUserMethod(mContext, "addCollection", params);

        }

    }

}
