/*
 * Declares a local gov news list fetched by city code, category id, page number and an id, with a
 * single view callback for the resulting GovNewsListResult.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.gov.GovNewsListResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc   本地接口
 *
 * </pre>
 */

public interface GovDetailCategoryNewsContract {
    interface Model extends IModel {
        Observable<GovNewsListResult> getLocalList(String cityCode,String categoryId,int page,String id);
    }

    interface View extends IView {
        void onLocalListResult(GovNewsListResult result);
    }
}
