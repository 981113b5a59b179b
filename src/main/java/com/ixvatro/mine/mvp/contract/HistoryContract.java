/*
 * Defines the reading-history screen: the model loads, deletes chosen ids or clears all records
 * and reports through ReadHistoryManager listeners, and the view gets the record list or a delete
 * confirmation.
 */
package com.ixvatro.mine.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.mine.bean.ReadData;
import com.ixvatro.mine.manager.ReadHistoryManager;

import java.util.List;

public interface HistoryContract {
    interface Model extends IModel {
        void getHistory(ReadHistoryManager.OnHistoryListener listener);

        void deleteAll(ReadHistoryManager.OnHistoryListener listener);

        /**
         * Removes only the records whose ids are listed, unlike deleteAll.
         */
        void delete(List<String> ids, ReadHistoryManager.OnHistoryListener listener);
    }

    interface View extends IView {
        void onGetHisttory(List<ReadData> readDataList);

        void onDeleteSuccess();
    }
}
