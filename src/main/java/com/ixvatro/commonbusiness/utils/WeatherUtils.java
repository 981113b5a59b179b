/*
 * Fetches weather for a city code with a Retrofit GET. The code fills the {categoryId} path
 * segment, and the result is handed to an optional WeatherListener on success.
 */
package com.ixvatro.commonbusiness.utils;

import com.ixvatro.commonbusiness.bean.WeatherResult;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Description：获取天气信息的工具类
 */
public class WeatherUtils {
    public static void getWeatherData(String cityCode, final WeatherListener listener) {
        Api.getDefault(WeatherApi.class).getWeather(cityCode).compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<WeatherResult>() {
                    @Override
                    public void onNext(WeatherResult weatherResult) {
                        if (listener != null) {
                            listener.onWeatherResult(weatherResult);
                        }
                    }

                    // Failures are ignored here, so the listener is never called when the request
                    // fails.
                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    interface WeatherApi {
        @GET("https://cms.example/api/local/getWeather/{categoryId}")
        Observable<WeatherResult> getWeather(@Path("categoryId") String cityCode);
    }

    /**
     * Called once for each successful response, and only when a listener was given.
     */
    public interface WeatherListener {
        void onWeatherResult(WeatherResult weatherResult);
    }
}
