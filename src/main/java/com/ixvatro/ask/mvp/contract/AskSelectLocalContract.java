/*
 * Defines the MVP contract for local leader selection: all three Model queries take a String id
 * and emit the same AskAreaLeaderResult type. The View has four callbacks for that one type, so
 * the callback that is invoked, not the result type, tells the results apart.
 */
package com.ixvatro.ask.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.ask.bean.AskAreaLeaderResult;

import io.reactivex.Observable;

/**
 * MVP Contract
 */
public interface AskSelectLocalContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onGetAskAreaLeaderResult(AskAreaLeaderResult result);

        void onGetLocalLeader(AskAreaLeaderResult result);
        void onGetLocalSecondLeader(AskAreaLeaderResult result);

        void onGetCityResult(AskAreaLeaderResult result);
    }
    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存

    interface Model extends IModel {
        Observable<AskAreaLeaderResult> getLocalLeader(String id);
        Observable<AskAreaLeaderResult> getLeaderList(String id);
        Observable<AskAreaLeaderResult> getAreaList(String id);
    }
}
