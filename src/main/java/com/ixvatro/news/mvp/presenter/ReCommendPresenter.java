/*
 * Builds a recommendation request body from location, device and user data, then asks the model
 * for recommended news and hands the result to the view's onReCommendNewsResult. Each call fills a
 * new ReCommendRequestBody, so no body state carries over between pages.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;
import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class ReCommendPresenter extends BasePresenter<ReCommendContract.Model, ReCommendContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public ReCommendPresenter(ReCommendContract.Model model, ReCommendContract.View rootView) {
        super(model, rootView);
    }

    public void getReCommendNews(String channelId, int pageIndex ,String newsTyp ,String templetId) {
        ReCommendRequestBody body = new ReCommendRequestBody();
        body.setCity(LocateUtils.getCity());
        // Asks for 20 items per request; this count is fixed and does not come from the caller.
        body.setCnt(20);
        body.setImei(DeviceParameter.getUUID(mApplication));
        body.setProvince(LocateUtils.getProvinceName());
        // The open id is fetched from the user module at call time; a null result becomes an empty
        // user id and is not cast.
        Object userId = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        body.setUserid(userId == null ? "":(String)userId);

        // The body is sent alongside the caller's channel, paging and template arguments;
        // pageIndex is not written into the body.
        mModel.getReCommendNews(channelId,body,pageIndex, newsTyp, templetId)
                .compose(RxLifecycleUtils.<NewsResult>bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>(){

                    @Override
                    public void onNext(NewsResult openResult) {
                        mRootView.hideLoading();
                        mRootView.onReCommendNewsResult(openResult);
                    }

                    @Override
                    public void onError(int code) {
                        // This presenter never calls showLoading; on failure it sends an empty
                        // message rather than the error code.
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }
}
