/*
 * Fetches the top channel data for a parent tab id and passes it through the repository manager's
 * cache, always in NET_CACHE mode.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.QuXianContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class QuXianModel  extends BaseModel implements QuXianContract.Model {



    @Inject
    public QuXianModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    @Override
    public Observable<TopChannelResult> getData(int parentId) {
        Observable<TopChannelResult> topChanneDataByTabType = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopChanneDataByTabType(parentId);
        // The key is always "quxian", so results for different parentId values share one cache
        // entry.
        return mRepositoryManager.obtainCacheService(topChanneDataByTabType,RxCacheUtil.NET_CACHE,"quxian").buildCache(TopChannelResult.class);
    }
}
