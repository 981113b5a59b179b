/*
 * Declares an audio subject detail screen: the model fetches the first detail page, with a cache
 * type, and later pages of one block, and each fetch has its own view callback.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  广播栏目详情
 *
 * </pre>
 */

public interface AudioSubjectContract {
    interface  Model extends IModel {
        Observable<TopicDetailResult> getTopicDetail(int cacheType,String id,String name);

        /**
         * Unlike getTopicDetail, this takes no cache type; the page number is passed as a string.
         */
        Observable<TopicMoreResult> getTopicMore(String id, String blockId, String page);

    }

    interface View extends IView {
        void onTopicDetailResult(TopicDetailResult result);

        void onTopicDetailMore(TopicMoreResult result);

    }
}
