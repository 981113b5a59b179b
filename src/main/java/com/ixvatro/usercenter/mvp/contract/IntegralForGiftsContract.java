/*
 * Declares a paged gift-list query and a points lookup by user id. The View has two gift-data
 * callbacks, named for the first page and for more pages, and one callback for points.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;

import io.reactivex.Observable;

public interface IntegralForGiftsContract {
    interface View extends IView {

        void onIntegralForGiftsData(IntegralForGiftsData data);

        void onIntegralForMoreGiftsData(IntegralForGiftsData data);

        void onMyPointsData(MyPointsData data);

    }

    interface Model extends IModel {

        /**
         * Offset and limit are strings that IntegralForGiftsModel forwards unchanged to
         * queryIntegralForGifts.
         */
        Observable<IntegralForGiftsData> getIntegralForGiftsData(String offset,String limit);

        Observable<MyPointsData> getMyPointsData(String userId);
    }
}
