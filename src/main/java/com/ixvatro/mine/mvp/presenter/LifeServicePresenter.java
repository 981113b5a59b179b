/*
 * Loads the life-service page and the weather for the selected city and hands each result to the
 * view. getLifeService subscribes to the model's Observable, tied to the view's lifecycle, and
 * shows loading while it runs. getWeather asks WeatherUtils for the city ID that LocateUtils
 * reports and delivers the result through a callback. The two calls are independent and can run in
 * any order.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.WeatherResult;
import com.ixvatro.commonbusiness.utils.WeatherUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class LifeServicePresenter extends BasePresenter<LifeServiceContract.Model, LifeServiceContract.View> {
    @Inject
    Application mApplication;
    @Inject
    public LifeServicePresenter(LifeServiceContract.Model model, LifeServiceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loading is shown on subscribe and hidden on success or on error.
     */
    public void getLifeService() {
        mModel.getLifeService()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LifeServiceResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so RxObserver's own subscribe handling
                        // still happens before the view is told to show loading.
                        super.onSubscribe(d);
                        mRootView.showLoading();
                    }

                    @Override
                    public void onNext(LifeServiceResult lifeServiceResult) {
                        mRootView.hideLoading();
                        mRootView.onGetLifeServiceResult(lifeServiceResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The int code is turned into text by concatenation with an empty string,
                        // so an error code of 404 is shown to the user as "404".
                        mRootView.showMessage("" +errorCode);
                    }
                });
    }
    public void getWeather() {
        // The selected city ID is read at call time, so a change of city takes effect on the next
        // getWeather call.
        WeatherUtils.getWeatherData(LocateUtils.getSelectedCityID(), new WeatherUtils.WeatherListener() {
            @Override
            public void onWeatherResult(WeatherResult weatherResult) {
                // This callback is not tied to the view's lifecycle, so the view reference is
                // checked for null before the result is passed on.
                if (mRootView != null) {
                    mRootView.onGetWeatherResult(weatherResult);
                }
            }
        });
    }
}
