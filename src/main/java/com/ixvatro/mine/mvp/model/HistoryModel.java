/*
 * Forwards reading-history requests to the static ReadHistoryManager and passes the caller's
 * listener straight through. It makes no network call and holds no state of its own, so results
 * reach the caller only through the OnHistoryListener callbacks.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.mine.mvp.contract.HistoryContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class HistoryModel extends BaseModel implements HistoryContract.Model{

    @Inject
    public HistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void getHistory(ReadHistoryManager.OnHistoryListener onHistoryListener) {
        ReadHistoryManager.getHistory(onHistoryListener);
    }


    @Override
    public void delete(List<String> ids, ReadHistoryManager.OnHistoryListener onHistoryListener) {
        ReadHistoryManager.delete(ids, onHistoryListener);
    }

    @Override
    public void deleteAll(ReadHistoryManager.OnHistoryListener onHistoryListener) {
        ReadHistoryManager.deleteAll(onHistoryListener);
    }
}
