/*
 * Requests recommended news with the caller's span id, request body, more id and time, and caches
 * the stream in the mode the caller chooses.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.ReCommendContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ReCommendModel extends BaseModel implements ReCommendContract.Model {


    @Inject
    public ReCommendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getReCommendNews(String spanId, ReCommendRequestBody requestBody, int cacheMode, String moreId, String time) {
        Observable<NewsResult> reCommendNews = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getReCommendNews(spanId,requestBody,moreId,time);
        // The key is the constant "recommends", so no argument tells entries apart and every call
        // uses the same key.
        return mRepositoryManager.obtainCacheService(reCommendNews,cacheMode,"recommends").buildCache(NewsResult.class);
    }
}
