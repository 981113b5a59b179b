/*
 * Retrofit endpoints for the mine module. Each method returns an Observable that sends the request
 * when subscribed and emits the parsed result wrapper.
 */
package com.ixvatro.mine.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.bean.PointsResult;
import com.ixvatro.mine.bean.VersionResult;
import com.ixvatro.mine.mvp.model.FeedBackModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getPointResult's path starts with a slash, so Retrofit resolves it from the host root and drops
 * any path in the base URL; the other paths are relative to the base URL. useInviteCode sends its
 * six values as query parameters.
 */
public interface MineApiService {
    /**
     * 检测版本更新信息
     */
    @GET("api/v2/version/getVersion")
    Observable<VersionResult> checkUpdate(@Query("appversion")String version);

    /**
     * 获取签到信息
     */
    @GET("/api/score/mySign")
    Observable<PointsResult> getPointResult(@Query("userOpenId")String userOpenId);

    /**
     * 提交爆料
     */
    @POST("api/revelation/add")
    Observable<BaseResult> submitBroke(@Body BrokeSubmitData body);

    /**
     * 意见反馈
     */
    @POST("api/v2/guestbook/saveGuestBook")
    Observable<BaseResult> feedback(@Body FeedBackModel.FeedBackPostRequestBody body);

    /**
     * 生活服务列表
     */
    @GET("api/v2/lifeService/list")
    Observable<LifeServiceResult> getLifeService();

    /**
     * 使用邀请码
     */
    @GET("api/inviteCode/use")
    Observable<BaseResult> useInviteCode(@Query("platform") String platform,
                                         @Query("pjcode") String pjcode,
                                         @Query("uuid") String uuid,
                                         @Query("time") String time,
                                         @Query("sig") String sig,
                                         @Query("code") String code);
}
