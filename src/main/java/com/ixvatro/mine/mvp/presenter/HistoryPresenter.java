/*
 * Connects the reading-history screen to the history model. getHistory, delete and deleteAll each
 * pass a new OnHistoryListener to the model and forward one of its callbacks to the view. Loaded
 * data goes to onGetHisttory, and both delete paths report through onDeleteSuccess; no reload is
 * triggered here after a delete.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.manager.ReadHistoryManager;
import com.ixvatro.mine.mvp.contract.HistoryContract;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class HistoryPresenter extends BasePresenter<HistoryContract.Model, HistoryContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public HistoryPresenter(HistoryContract.Model model, HistoryContract.View rootView) {
        super(model, rootView);
    }

    public void getHistory() {
        // A load acts only on onGetHistory, and the onDelete branch is left empty.
        mModel.getHistory(new ReadHistoryManager.OnHistoryListener() {
            @Override
            public void onGetHistory(List<ReadData> datas) {
                mRootView.onGetHisttory(datas);
            }

            @Override
            public void onDelete() {

            }
        });
    }


    public void delete(List<String> ids) {
        // Only onDelete is acted on, so an onGetHistory call from this listener is ignored.
        mModel.delete(ids, new ReadHistoryManager.OnHistoryListener() {
            @Override
            public void onGetHistory(List<ReadData> datas) {

            }

            @Override
            public void onDelete() {
                mRootView.onDeleteSuccess();
            }
        });
    }

    public void deleteAll() {
        // Handled the same way as delete, so the view gets the same onDeleteSuccess callback for a
        // full clear as for a partial one.
        mModel.deleteAll(new ReadHistoryManager.OnHistoryListener() {
            @Override
            public void onGetHistory(List<ReadData> datas) {

            }

            @Override
            public void onDelete() {
                mRootView.onDeleteSuccess();
            }
        });
    }
}
