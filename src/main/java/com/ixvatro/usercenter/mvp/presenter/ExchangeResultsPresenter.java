/*
 * A presenter that connects the exchange-results model and view and receives an Application field.
 * It defines no requests of its own, so any behaviour comes from BasePresenter.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;

import javax.inject.Inject;

@ActivityScope
public class ExchangeResultsPresenter extends BasePresenter<ExchangeResultsContract.Model, ExchangeResultsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public ExchangeResultsPresenter(ExchangeResultsContract.Model model, ExchangeResultsContract.View rootView) {
        super(model, rootView);
    }
}
