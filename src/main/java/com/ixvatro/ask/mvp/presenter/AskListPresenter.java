/*
 * Presenter for the question list. It forwards paged list queries and the field-list request to
 * the model and relays each result or failure to the view, showing the loading indicator around
 * each request. The two requests are independent and share no state.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.commonsdk.http.RxObserver;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 问答列表
 */
@FragmentScope
public class AskListPresenter extends BasePresenter<AskListContract.Model, AskListContract.View>{
    @Inject
    Application mApplication;

    @Inject
    public AskListPresenter(AskListContract.Model model, AskListContract.View rootView) {
        super(model,rootView);
    }

    /**
     * Passes every argument straight to the model unchanged.
     */
    public void getAskListDataRequeset(int cacheType,String tag,String pageNumber,String pageSize, String sortType,String orderType,String title){
        // The indicator is turned on in onSubscribe, when the subscription starts, rather than
        // before the call. On error the view always receives the literal "-1", whatever code was
        // reported.
        mModel.getAskListData(cacheType, tag,pageNumber,pageSize, sortType,orderType,title).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskListResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                mRootView.showLoading();
            }

            @Override
            public void onNext(AskListResult askListResult) {
                mRootView.hideLoading();
                mRootView.returnAskListData(askListResult);
            }

            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage("-1");
            }
        });
    }

    //获取提问领域
    public void getAskFiled(){
        // Unlike the list request, the indicator is shown before subscribing, and errors pass the
        // numeric code as a string, for example "500".
        mRootView.showLoading();
        mModel.getAskFiled().compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<AskFieldResult>() {
            @Override
            public void onNext(AskFieldResult askFieldResult) {
                mRootView.hideLoading();
                mRootView.onAskFiledResult(askFieldResult);
            }

            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage(code+"");
            }
        });
    }
}
