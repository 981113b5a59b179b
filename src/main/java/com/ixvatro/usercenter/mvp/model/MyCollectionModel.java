/*
 * Serves the collection screen by handing loading and deleting of collected items to the shared
 * CollectionManager instance. Results come back through the CollectListener callback rather than
 * as a return value, so callers must keep the listener alive until it fires.
 */
package com.ixvatro.usercenter.mvp.model;

import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;
import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class MyCollectionModel extends BaseModel implements MyCollectionContract.Model {
    @Inject
    public MyCollectionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void getCollection(Context context, CollectionManager.CollectListener listener) {
        CollectionManager.getInstance().getData(context, listener);
    }

    @Override
    public void delete(Context context, List<MyCollectionItem> list, CollectionManager.CollectListener listener) {
        // The whole list goes to deleteMultis in one call, so removing several items takes a
        // single request.
        CollectionManager.getInstance().deleteMultis(context, list, listener);
    }
}
