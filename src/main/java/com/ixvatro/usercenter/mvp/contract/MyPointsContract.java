/*
 * Pairs a points lookup by user id, returned as an Observable of MyPointsData, with a single View
 * callback for that data.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.MyPointsData;

import io.reactivex.Observable;

public interface MyPointsContract {
    interface View extends IView {

        void onMyPointsData(MyPointsData data);

    }

    interface Model extends IModel {
        Observable<MyPointsData> getMyPointsData(String userId);

    }
}
