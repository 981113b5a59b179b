/*
 * Opens news and service content and records read status. open picks the target URL and hands
 * article identity to DispatchContentHelper. addReadStatus sends a "saveReadStatus" request to the
 * mine module through RouterDataManager. openAndReadStatus calls both in that order. openService
 * routes a service item by its type code, and article-type items go back through open.
 */
package com.ixvatro.news.common;

import android.content.Context;
import android.os.Bundle;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.pdweb.SchemeRouter;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.service.ServiceItem;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.HashMap;

/**
 * 打开资讯数据的工具类
 */
public class NewsOpenHelper {

    /**
     * 1，打开详情
     * 2，已读
     * @param data
     */
    public static void openAndReadStatus(Context context, NewsData data){
        // A null item does nothing. Otherwise the detail page opens first, and the read record is
        // then saved under the category the item belongs to.
        if(data == null) return;
        open(context, data);
        addReadStatus(context,data,data.getBelongCategoryId());
    }

    /**
     * 打开详情
     * @param data
     */
    public static void open(Context context, NewsData data){
        if(data == null) return;
        String url = data.getShareUrl();

        // Only items whose type is exactly "link" use their link; every other type, or a null
        // type, keeps the share URL.
        if("link".equals(data.getType())){

            url = data.getLink();
        }

        // Passes article id, type, system code, category id, the chosen URL, request id and view
        // type, with null as the final argument.
        DispatchContentHelper.openDetailRec(context,
                data.getArticleId(),
                data.getType(),
                data.getSysCode(),
                data.getCategoryId(),
                url,
                data.getRequestId(),
                data.getViewType(), null);
    }

    /**
     * Builds the parameter map for the mine module's "saveReadStatus" method. The map holds the
     * article id, type, system code and list title. It includes belongCategoryId only when that
     * value is a non-empty string, so null or "" leave the key out.
     */
    public static void addReadStatus(Context context,NewsData data, String belongCategoryId){
        if(data == null) return;
        HashMap<String,Object> params = new HashMap<>();
        params.put("articleId",data.getArticleId());
        params.put("type",data.getType());
        params.put("sysCode",data.getSysCode());
        params.put("title",data.getListTitle());
        if(CheckUtils.isNoEmptyStr(belongCategoryId)) params.put("belongCategoryId",belongCategoryId);
        RouterDataManager.doMineMethod(context,"saveReadStatus",params);
    }

    // 打开服务
    public static void openService(Context context, ServiceItem data){
        // Type "0" opens the link detail route with the redirect URL, the service name as title
        // and showMore false. Type "2" opens the mine module's route. Type "3" hands the redirect
        // URL to SchemeRouter. Any other code, for example "1" or null, falls through to opening
        // an article.
        if("0".equals(data.getType())){
            // 普通外链
            Bundle bundle = new Bundle();
            bundle.putString("url", data.getRedirectUrl());
            bundle.putString("title", data.getName());
            bundle.putBoolean("showMore", false);

            RouterHelper.open(context, "/detail/link", bundle);
        }else if("2".equals(data.getType())){
            // 爆料
            RouterHelper.open(context, "/mine/baoliao");

        }else if("3".equals(data.getType())){
            // 简单路由
            SchemeRouter.router(context,data.getRedirectUrl(),true);
        }else{
            // Builds a minimal NewsData from the service's article type, system code and article
            // id so open can dispatch it. Fields not set here, such as category and share URL, are
            // whatever a new NewsData holds.
            NewsData newsData = new NewsData();
            newsData.setType(data.getArticleType());
            newsData.setSysCode(data.getSysCode());
            newsData.setArticleId(data.getArticleId());
            open(context,newsData);
        }
    }
}
