/*
 * Declares a local page model with two fetches, weather info and a paged gov list, both keyed by
 * an id; the view has a callback only for the list result.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.news.bean.gov.GovLocalResult;

import io.reactivex.Observable;

public interface LocalContract {
    interface  Model extends IModel {
        //天气接口
        Observable<BaseResult> getWeatherInfo(String id);
        //政务列表
        Observable<GovLocalResult> getLocalList(String id,int page);
    }

    interface View extends IView {

        void onLocalListResult(GovLocalResult result);

    }
}
