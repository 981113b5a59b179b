/*
 * Declares a listener-based contract for collection items. Both Model methods take a Context and a
 * CollectionManager.CollectListener and return nothing. The View receives the item list with a
 * boolean, or a delete notification with no data.
 */
package com.ixvatro.usercenter.mvp.contract;

import android.content.Context;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;

import java.util.List;

public interface MyCollectionContract {
    interface View extends IView {

        void onGetCollectionResult(List<MyCollectionItem> myCollectionItems, boolean b);

        void onDeleteResult();
    }

    interface Model extends IModel {
        void getCollection(Context context, CollectionManager.CollectListener listener);

        void delete(Context context, List<MyCollectionItem> myCollectionItems, CollectionManager.CollectListener listener);
    }
}
