/*
 * Defines the MVP contract for the first ask step: the Model submits an AskSubmitInfo and emits an
 * AskSubmitResult, and the View receives that result through onSubmitResult.
 */
package com.ixvatro.ask.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;

import io.reactivex.Observable;

/**
 * MVP Contract
 */
public interface AskEditStep1Contract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onSubmitResult(AskSubmitResult result);
    }
    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存

    interface Model extends IModel {
        Observable<AskSubmitResult> submitInfo(AskSubmitInfo info);

    }
}
