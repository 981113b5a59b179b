/*
 * Declares View and Model interfaces that add no methods to IView and IModel.
 */
package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;

public interface ExchangeResultsContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
