/*
 * Declares a paged integral-details query and two View callbacks that both take
 * IntegralDetailsData, named for the initial data and for more data.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.IntegralDetailsData;

import io.reactivex.Observable;

public interface IntegralDetailsContract {
    interface View extends IView {
        void onIntegralDetailsData(IntegralDetailsData data);

        void onIntegralDetailsMoreData(IntegralDetailsData data);
    }

    interface Model extends IModel {

        /**
         * IntegralDetailsModel names this third parameter state and forwards it unchanged as the
         * last query argument.
         */
        Observable<IntegralDetailsData> getIntegralDetailsData(String offset, String limit, String dataType);
    }
}
