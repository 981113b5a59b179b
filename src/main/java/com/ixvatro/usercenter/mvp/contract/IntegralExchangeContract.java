/*
 * Declares two requests: a goods-details lookup by id, and an exchange that takes an id and a
 * code. The View has a callback for each result plus one with no argument.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;

import io.reactivex.Observable;

public interface IntegralExchangeContract {
    interface View extends IView {

        void onGoodsDetails(GoodsDetailsData data);

        void onExchangeGoodsMyPointsData(IntegralExchangeData data);

        void onExchangeGoodsLoading();
    }

    interface Model extends IModel {

        Observable<GoodsDetailsData> getGoodsDetails(String id);

        /**
         * Both arguments are strings that IntegralExchangeModel forwards unchanged to the service.
         */
        Observable<IntegralExchangeData> exchangeGoods(String id,String code);
    }
}
