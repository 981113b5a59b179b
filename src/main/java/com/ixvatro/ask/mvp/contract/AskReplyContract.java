/*
 * Defines the MVP contract for the reply list: the Model fetches filtered replies plus the field
 * and domain lists. The View has one callback per result type, and a separate callback for further
 * pages of replies.
 */
package com.ixvatro.ask.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskReplyResult;

import io.reactivex.Observable;

/**
 * MVP Contract
 */
public interface AskReplyContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onGetAskReplyList(AskReplyResult result);
        void onGetFieldResult(AskFieldResult result);
        void onGetDomainResult(AskDomainResult result);

        void onGetMoreAskReplyList(AskReplyResult result);
    }
    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存

    interface Model extends IModel {
        /**
         * All six filters and the page number are passed as Strings, in the order declared here.
         */
        Observable<AskReplyResult> getAskReplyList(String domainId, String leaderId, String keywords,String provinceCode,String leaderLevel, String fieldId,String pageNum);
        Observable<AskFieldResult> getAskField();
        Observable<AskDomainResult> getAskDomain();
    }
}
