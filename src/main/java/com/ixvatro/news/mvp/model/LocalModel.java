/*
 * Fragment-scoped model that loads the local article list for an app id through the API service
 * and caches it using the strategy the caller passes in. The request always sends the fixed values
 * "" and "8" after the app id.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.news.bean.gov.GovLocalResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.LocalContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LocalModel extends BaseModel implements LocalContract.Model {

    @Inject
    public LocalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovLocalResult> getLocalList(String appId,int cacheStrategy) {
        Observable<GovLocalResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovLocalArticleList(appId,"", "8");
        // The key is "localist" with appId appended directly, so each app id gets its own cache
        // entry; for example appId "7" gives "localist7".
        return mRepositoryManager.obtainCacheService(observable,cacheStrategy,"localist"+appId)
                .buildCache(GovLocalResult.class);
    }

    @Override
    public Observable<BaseResult> getWeatherInfo(String city) {
        return null;
    }

}
