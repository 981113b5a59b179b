/*
 * Defines the life-service screen: the model fetches the service list as an Observable, while the
 * view also accepts a weather result that this model does not provide.
 */
package com.ixvatro.mine.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.WeatherResult;
import com.ixvatro.mine.bean.LifeServiceResult;

import io.reactivex.Observable;

public interface LifeServiceContract {
    interface Model extends IModel {
        Observable<LifeServiceResult> getLifeService();
    }

    interface View extends IView {
        void onGetLifeServiceResult(LifeServiceResult lifeServiceResult);

        void onGetWeatherResult(WeatherResult weatherResult);
    }
}
