/*
 * Declares a paged exchange-log query and two View callbacks that both take ExchangeLogData, named
 * for the initial data and for more data.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.ExchangeLogData;

import io.reactivex.Observable;

public interface ExchangeItemRecordsContract {
    interface View extends IView {
        void onExchangeLogData(ExchangeLogData data);

        void onExchangeLogMoreData(ExchangeLogData data);
    }

    interface Model extends IModel {
        /**
         * All four arguments, offset and limit included, are strings that ExchangeItemRecordsModel
         * forwards in this order to queryExchangeLog.
         */
        Observable<ExchangeLogData> getExchangeLog(String offset, String limit,String dataType,String reqType);

    }
}
