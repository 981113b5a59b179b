package com.ixvatro.ask.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;

import io.reactivex.Observable;

/**
 * MVP Contract
 */
public interface AskListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * Called with one page of the ask list.
         */
        void returnAskListData(AskListResult result);

        void onSubmitResult(AskSubmitResult result);

        void onAskFiledResult(AskFieldResult result);
    }
    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存

    interface Model extends IModel {
        /**
         * The cache strategy is an int, while the paging values, the title searched for and the
         * values that only name the cache entry are passed as Strings.
         */
        Observable<AskListResult> getAskListData(int cacheType, String tag, String pageNumber, String pageSize, String sortType, String orderType, String title);

        /**
         * Its result goes back through onSubmitResult.
         */
        Observable<AskSubmitResult> submitInfo(AskSubmitInfo info);

        /**
         * Its result goes back through onAskFiledResult.
         */
        Observable<AskFieldResult> getAskFiled();

    }
}
