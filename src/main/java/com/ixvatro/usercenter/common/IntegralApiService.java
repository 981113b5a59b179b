/*
 * Retrofit service for the points feature. Each method maps one relative path to an RxJava
 * Observable that sends the request when subscribed, and each path resolves against the base URL
 * of the Retrofit instance that creates the service. Page numbers, page sizes, ids and status are
 * passed as strings, and the user is identified by userOpenId in the query.
 */
package com.ixvatro.usercenter.common;

import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralData;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.bean.body.IntegralRequestBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description：[积分接口]
 */

public interface IntegralApiService {

    @GET("api/score/myScore")
    Observable<MyPointsData> queryMyPoints(@Query("userOpenId") String userOpenId);

    /**
     * Unlike the other calls here, the task query is a POST whose IntegralRequestBody is
     * serialized by the converter on the Retrofit instance.
     */
    @POST("api/score/dailyMission")
    Observable<IntegralData> queryIntegralTask(@Body IntegralRequestBody body);

    @GET("api/score/logList")
    Observable<IntegralDetailsData> queryIntegralDetails(@Query("pageNo")String pageNo,
                                                         @Query("pageSize")String pageSize,
                                                         @Query("userOpenId")String userOpenId);

    @GET("api/goods/goodsList")
    Observable<IntegralForGiftsData> queryIntegralForGifts(@Query("pageNo")String pageNo,
                                                             @Query("pageSize")String pageSize);
    @GET("api/goods/goodsDetail")
    Observable<GoodsDetailsData> queryGoodsDetails(@Query("id")String id);

    /**
     * Exchanging goods uses GET, so goodsId and userOpenId travel in the query string just as they
     * do in the read-only calls.
     */
    @GET("api/goods/exchangeGoods")
    Observable<IntegralExchangeData> exchangeGoods(@Query("goodsId")String goodsId,
                                                   @Query("userOpenId")String userOpenId);

    /**
     * status narrows the exchange log and is sent as given; Retrofit leaves a null query argument
     * out of the URL.
     */
    @GET("api/goods/exchangeLog")
    Observable<ExchangeLogData> queryExchangeLog(@Query("pageNo")String pageNo,
                                                  @Query("pageSize")String pageSize,
                                                  @Query("status")String status,
                                                   @Query("userOpenId")String userOpenId);
}
