/*
 * Fetches audio subject detail pages and block pages straight from NewsApiService, with no
 * mapping, and wraps each stream in the cache service.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * <pre>
 *     @desc 广播栏目详情
 *
 * </pre>
 */
@FragmentScope
public class AudioSubjectModel extends BaseModel implements AudioSubjectContract.Model {
    @Inject
    public AudioSubjectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The caller chooses the cache policy; the key appends the id so each subject caches on its
     * own, for example id 12 gives getTopicDetail12, and name does not enter the key.
     */
    @Override
    public Observable<TopicDetailResult> getTopicDetail(int cacheType, String id, String name) {
        Observable<TopicDetailResult> topicDetail = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicDetail(id, name);
        return mRepositoryManager.obtainCacheService(topicDetail, cacheType, "getTopicDetail" + id).buildCache(TopicDetailResult.class);
    }

    /**
     * The policy is always ONLY_NET; the key joins id and blockId with no separator, for example
     * id 5 with block 7 gives getTopicMore57, and page is not part of it.
     */
    @Override
    public Observable<TopicMoreResult> getTopicMore(String id, String blockId, String page) {
        Observable<TopicMoreResult> topicMore = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopicMore(id, blockId, page);
        return mRepositoryManager.obtainCacheService(topicMore, RxCacheUtil.ONLY_NET, "getTopicMore" + id + blockId).buildCache(TopicMoreResult.class);
    }
}
