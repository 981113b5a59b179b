/*
 * Defines the MVP contract for the second ask step: the Model exposes two parameterless
 * Observables, one for AskFieldResult and one for AskDomainResult, and the View has a matching
 * callback for each.
 */
package com.ixvatro.ask.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;

import io.reactivex.Observable;

/**
 * MVP Contract
 */
public interface AskEditStep2Contract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void onAskFiledResult(AskFieldResult result);
        void onAskDomainResult(AskDomainResult result);
    }
    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存

    interface Model extends IModel {
         Observable<AskFieldResult> getAskFiled();
         Observable<AskDomainResult> getAskDomain();
    }
}
