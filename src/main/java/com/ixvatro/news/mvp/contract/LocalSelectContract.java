/*
 * Declares a region picker: the model fetches the parent city list with no arguments, and the view
 * receives it as a LocalResult.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.LocalResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc   地区选择
 *
 * </pre>
 */

public interface LocalSelectContract {
    interface Model extends IModel {
        Observable<LocalResult> getLocalParentCity();
    }

    interface View extends IView {
        void onLocalParentCityResult(LocalResult result);
    }
}
