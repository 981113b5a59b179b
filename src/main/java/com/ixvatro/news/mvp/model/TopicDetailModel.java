/*
 * Fetches topic detail pages and the extra items of one topic block, sending each through the
 * repository manager's cache service.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.TopicDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @desc：专题详情Model
 **/

@ActivityScope
public class TopicDetailModel extends BaseModel implements TopicDetailContract.Model {


    @Inject
    public TopicDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }


    /**
     * Adds nothing beyond BaseModel's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


    }


    @Override
    public Observable<TopicDetailResult> getTopicDetail(int cacheMode, String tabId, String page) {
        Observable<TopicDetailResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicDetail(tabId,page);
        // The key is "topicdetail" + tabId without the page, so all pages of one tab share an
        // entry.
        return mRepositoryManager.obtainCacheService(observable,cacheMode,"topicdetail"+tabId).buildCache(TopicDetailResult.class);
    }

    @Override
    public Observable<TopicMoreResult> getBlockMore(String tabId, String blockId, String setting) {
        Observable<TopicMoreResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicMore(tabId,blockId,setting);
        // Always uses RxCacheUtil.ONLY_NET with the key "topicblock" + tabId + "_" + blockId, so
        // tab "3" and block "8" give "topicblock3_8". The setting argument is not part of the key.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.ONLY_NET,"topicblock"+tabId+"_"+blockId).buildCache(TopicMoreResult.class);
    }


}
