/*
 * Declares a topic or album detail screen: the model loads a detail page with a cache type, then
 * further pages of one block by category id, block id and page.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  专题/专辑
 *
 * </pre>
 */

public interface TopicDetailContract {
    interface Model extends IModel {
        /**
         * The page is a string here, as it is in getBlockMore.
         */
        Observable<TopicDetailResult> getTopicDetail(int cacheType,String id, String page);
        // 获取栏目下一页
        Observable<TopicMoreResult> getBlockMore(String categpryId, String block_id, String page);
    }

    interface View extends IView {
        void onTopicDetailResult(TopicDetailResult result);
        // 获取栏目下一页
       void onTopicBlockMore(TopicMoreResult moreResult,boolean isPriseUp);
    }
}
