/*
 * Pairs the view callback that receives a live detail result with the model call that produces it.
 * The presenter, model and activity meet through these interfaces.
 */
package com.ixvatro.live.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.live.bean.LiveDetailResult;

import io.reactivex.Observable;

public interface LiveRoomContract {
    interface View extends IView{
        void onLiveDetailResult(LiveDetailResult result);
    }

    interface Model extends IModel {
        Observable<LiveDetailResult> getLiveDetail(String lid);
    }
}
