/*
 * Presenter for the question-submitted screen; it only keeps the model and view it is built with
 * and adds no behavior of its own.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;

import javax.inject.Inject;

@ActivityScope
public class AskEditSuccessPresenter extends BasePresenter<AskEditSuccessContract.Model, AskEditSuccessContract.View> {
    /**
     * Injected after construction and not read anywhere in this class.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskEditSuccessPresenter(AskEditSuccessContract.Model model, AskEditSuccessContract.View rootView) {
        super(model,rootView);
    }
}
