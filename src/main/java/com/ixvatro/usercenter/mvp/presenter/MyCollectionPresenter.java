/*
 * Loads and deletes the user's collection items by passing the injected Application and a
 * CollectionManager.CollectListener to the model, which answers through onSuccess or onFailed.
 * Both paths hide the loading indicator and then update the view, and each callback first checks
 * that the view is still set. Neither method shows the loading indicator itself.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MyCollectionPresenter extends BasePresenter<MyCollectionContract.Model, MyCollectionContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public MyCollectionPresenter(MyCollectionContract.Model model, MyCollectionContract.View rootView) {
        super(model, rootView);
    }

    public void getCollect() {

        // mApplication must already be injected; a presenter built without the members injector
        // passes null here.
        mModel.getCollection(mApplication, new CollectionManager.CollectListener() {
            @Override
            public void onSuccess(List<MyCollectionItem> collectionItems, boolean has_more) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    // The item list and the has_more flag go to the view unchanged.
                    mRootView.onGetCollectionResult(collectionItems, has_more);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showMessage("list");
                }
            }
        });
    }

    public void delete(List<MyCollectionItem> itemList){
        // As in getCollect, these callbacks check the view for null, because a reply may arrive
        // after the screen closes.
        mModel.delete(mApplication, itemList, new CollectionManager.CollectListener() {
            @Override
            public void onSuccess(List<MyCollectionItem> collectionItems, boolean has_more) {
                // A successful delete reply carries a list and a has_more flag, but both are
                // ignored; the view only learns that the deletion finished.
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.onDeleteResult();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    mRootView.showMessage("");
                }
            }
        });
    }

}
