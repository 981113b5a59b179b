/*
 * Defines the MVP contract for progress tracking: the Model pages through entries by askId and
 * pageNum, both passed as Strings. The View keeps a first-page result apart from results for
 * further pages.
 */
package com.ixvatro.ask.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.ask.bean.AskProgressResult;

import io.reactivex.Observable;

/**
 * MVP Contract
 */
public interface AskProgressContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onGetListResult(AskProgressResult result);

        void onGetMoreListResult(AskProgressResult result);
    }
    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存

    interface Model extends IModel {
        Observable<AskProgressResult> getList(String askId,String pageNum);

    }
}
