/*
 * Fetches one category's government news list through the Retrofit API service, normalises each
 * record and wraps the request in the repository cache service. getLocalList builds the network
 * observable, runs every record through NewsDataUtils.convert when the data and record list are
 * present, and then hands that observable, the caller's cache strategy and a key to
 * obtainCacheService, whose built cache emits the GovNewsListResult.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * 政务 分类列表
 */
@FragmentScope
public class GovDetailCategoryNewsModel extends BaseModel implements GovDetailCategoryNewsContract.Model {

    @Inject
    public GovDetailCategoryNewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovNewsListResult> getLocalList(String reqType, String officeCode,int cacheStrategy, String direction) {
        Observable<GovNewsListResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovDetailCategoryNews(reqType,officeCode, direction)
                .map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult govNewsListResult) throws Exception {
                        // A null result, null data or null record list passes through untouched,
                        // so the chain emits the same object and the conversion loop is simply
                        // skipped.
                        if (govNewsListResult == null){
                            return govNewsListResult;
                        }
                        if (govNewsListResult.getData() == null){
                            return govNewsListResult;
                        }
                        if (govNewsListResult.getData().getRecords() == null){
                            return govNewsListResult;
                        }
                        // Records are converted in place, so the list inside the emitted result is
                        // the one that gets changed.
                        for (NewsData newsData : govNewsListResult.getData().getRecords()){
                            NewsDataUtils.convert(newsData);
                        }
                        return govNewsListResult;
                    }
                });

        // The key is built from reqType and officeCode only; direction is left out, so two calls
        // that differ only in direction use the same cache entry, for example
        // "gov_detail_category_news_2_A01".
        return mRepositoryManager.obtainCacheService(observable,cacheStrategy,"gov_detail_category_news_"+reqType+"_"+officeCode)
                .buildCache(GovNewsListResult.class);
    }

}
