/*
 * Router provider registered at "/news/provider" that other modules call with a method name and a
 * parameter map. "getColumnKeyValue" returns channel key values from TopChannelManager.
 * "getLocalInfoByAdCode" starts an asynchronous area lookup that stores the resulting city in
 * LocateUtils. "fzdata" forwards media playback fields to FZAnalyticsUtil. getCategoryId returns
 * null and init does nothing.
 */
package com.ixvatro.news.common;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonsdk.utils.thirdsdk.FZAnalyticsUtil;
import com.ixvatro.news.bean.TopchannelInfoResult;
import com.ixvatro.news.manager.TopChannelManager;
import com.ixvatro.news.mvp.ui.fragment.HomeFragment;
import com.ixvatro.router.provider.NewsRouterProvider;

import java.util.HashMap;

/**
 * 提供服务, 主要是处理一些router的逻辑
 */

@Route(path = "/news/provider")
public class NewsProvider implements NewsRouterProvider {
    @Override
    public Object doMethod(Context context, String method, HashMap<String, Object> params) {
        // A null or empty method name, or one matching none of the three names, returns null
        // without doing anything.
        if (TextUtils.isEmpty(method)) return null;
        // 获取栏目的key value 值
        if ("getColumnKeyValue".equals(method)) {
           return TopChannelManager.getInstance().getColumnKeyValue();
        }else if("getLocalInfoByAdCode".equals(method)){
            // Returns before the lookup finishes; callers learn the outcome only through
            // LocateUtils and, when the home screen exists, the "tag_update_local" event.
            getChannelInfoByAreaCode(params);
        } else if ("fzdata".equals(method)) {
            fzdate(context,params);
        }
        // Null is also the result for the two action methods, so only "getColumnKeyValue" yields a
        // value.
        return null;
    }

    /**
     * 上报媒体播放数据
     *
     */
    private void fzdate(Context context,HashMap<String, Object> params) {
        try{
            // Each value is cast to String. A non-String value throws ClassCastException, and a
            // null map throws NullPointerException. Both are caught below, so the event is then
            // not reported.
            String aid = (String) params.get("aid");
            String mediaName = (String) params.get("mediaName");
            String mediaUrl = (String) params.get("mediaUrl");
            String mediaType = (String) params.get("mediaType");
            String createTime = (String) params.get("createTime");
            String eventType = (String) params.get("eventType");
            String progress = (String) params.get("progress");
            String duration = (String) params.get("duration");
            // The fifth argument is always an empty string; the other values pass through
            // unchanged, including nulls for missing keys.
            FZAnalyticsUtil.getInstance().eventMediaPlay(aid, mediaName, mediaUrl, mediaType, "", createTime, eventType,progress,duration);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getChannelInfoByAreaCode(HashMap<String, Object> params) {
        // String concatenation turns a missing key into the text "null", which is then sent as the
        // query value.
        String cityCode = params.get("cityCode") + "";
        String adCode = params.get("adCode")+ "";
        Api.getDefault(NewsApiService.class).getChannelInfoByAreaCode(cityCode,adCode).compose(RxSchedulers.io_Main()).subscribe(new RxObserver<TopchannelInfoResult>() {
            @Override
            public void onNext(TopchannelInfoResult t) {
                // A successful result with data stores that area's category id and name. A
                // successful result without data, or a failed one, stores the default id and city
                // name, so a selection is always written.
                if (ResultUtil.isOK(t)) {
                    if(t.getData() != null) {
                        LocateUtils.setSelectedCityID(t.getData().getCategoryId());
                        LocateUtils.setSelectedCityName(t.getData().getName());
                    }else{
                        LocateUtils.setSelectedCityID(LocateUtils.DEFALUT_ID);
                        LocateUtils.setSelectedCityName(LocateUtils.DEFAULT_CITY_NAME);
                    }
                } else {
                    LocateUtils.setSelectedCityID(LocateUtils.DEFALUT_ID);
                    LocateUtils.setSelectedCityName(LocateUtils.DEFAULT_CITY_NAME);
                }
                // If the home fragment already exists, it missed the initial read and is told to
                // refresh through an event with message "success" and tag "tag_update_local";
                // otherwise no event is sent.
                if(HomeFragment.isCreate){
                    MLog.s("onLocationChanged=定位太慢了 首页已创建");
                    EventBusUtils.sendMessage("success", "tag_update_local");

                }else{
                    MLog.s("onLocationChanged=定位速度正常 首页没有建");

                }
            }

            @Override
            public void onError(int errorCode) {
                // A request error also falls back to the defaults but, unlike onNext, sends no
                // update event.
                LocateUtils.setSelectedCityID(LocateUtils.DEFALUT_ID);
                LocateUtils.setSelectedCityName(LocateUtils.DEFAULT_CITY_NAME);
            }

        });
    }

    @Override
    public String getCategoryId() {
        return null;
    }

    @Override
    public void init(Context context) {

    }
}
