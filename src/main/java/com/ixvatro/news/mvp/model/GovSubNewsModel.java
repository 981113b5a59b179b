/*
 * Fetches one page of a user's subscribed government news, tags every record with the "gov_news"
 * view type, converts it through NewsDataUtils and caches the result. The page number and page
 * size are turned into strings for the request, and the cache key is built from the user id and
 * page number.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * 政务 订阅 列表
 */
@FragmentScope
public class GovSubNewsModel extends BaseModel implements GovSubNewsContract.Model {

    @Inject
    public GovSubNewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovNewsListResult> getSubNewsList(int cacheStrategy, int pageNo, int pageSize, String userId) {
        Observable<GovNewsListResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovSubscribeNews(userId, String.valueOf(pageNo), String.valueOf(pageSize))
                .map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult govNewsListResult) throws Exception {
                        // Any null in the result, data or record chain skips the loop, and the
                        // response is emitted unchanged.
                        if (govNewsListResult != null && govNewsListResult.getData() != null &&
                                govNewsListResult.getData().getRecords() != null){
                            for (NewsData newsData : govNewsListResult.getData().getRecords()){
                                // The view type is set before conversion, on the same object, so
                                // convert sees a record that is already tagged.
                                newsData.setViewType("gov_news");
                                NewsDataUtils.convert(newsData);
                            }
                        }
                        return govNewsListResult;
                    }
                });

        // The key appends userId and pageNo with no separator: user "12" on page 3 gives
        // "getSubNewsList123". pageSize is not part of the key, so page sizes for the same page
        // share one entry.
        return mRepositoryManager.obtainCacheService(observable,cacheStrategy,new StringBuilder("getSubNewsList").append(userId).append(pageNo).toString())
                .buildCache(GovNewsListResult.class);
    }

}
