/*
 * Retrofit endpoint declarations for the splash screen ad and the navigation bar background image;
 * each method returns an RxJava Observable that performs the request and emits the parsed
 * response.
 */
package com.ixvatro.main.app;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.NavImageResult;
import com.ixvatro.main.bean.ClickSplashAdBody;
import com.ixvatro.main.bean.SplashAdResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("api/v2/loadingImgs/getLastLoadingImgs")
    Observable<SplashAdResult> getSplashAd();

    /**
     * Reports a click on a splash ad, sending the body object as the request payload.
     */
    @POST("api/v2/loadingImgs/click")
    Observable<BaseResult> clickSplashAd(@Body ClickSplashAdBody body);

    //获取上方导航栏背景图
    @GET("api/client/backGround/getImageInfo")
    Observable<NavImageResult> getNavImage();
}
