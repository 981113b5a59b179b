/*
 * Declares the splash screen's contract: the view receives the splash ad result, and the model
 * exposes observables for fetching the splash ad and reporting a click on it by id.
 */
package com.ixvatro.main.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.main.bean.SplashAdResult;

import io.reactivex.Observable;

public interface SplashContract {
    interface View extends IView {

        void onSplashResult(SplashAdResult splashs);
    }

    interface Model extends IModel {
        Observable<SplashAdResult> getSplashAd();
        Observable<BaseResult> clickSplashAd(String id);
    }
}
