/*
 * Turns the service home response into one NewsResult list and caches it under "serviceindex" in
 * the caller's mode. The banner and quick services share one top row. It is followed by a titled
 * row for convenient services and another for integrated services.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.service.ServiceAll;
import com.ixvatro.news.bean.service.ServiceResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc：服务首页Model
 **/
@FragmentScope
public class ServiceIndexModel extends BaseModel implements ServiceIndexContract.Model {
    @Inject
    public ServiceIndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public Observable<NewsResult> getData(int cacheMode) {
        Observable<NewsResult> result = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getServicResult()
                .map(new Function<ServiceResult, NewsResult>() {
                    @Override
                    public NewsResult apply(ServiceResult serviceResult) throws Exception {
                        // The code is copied first. The data group is set only when the response
                        // has data; otherwise the result carries just the code.
                        NewsResult newsResult = new NewsResult();
                        newsResult.setCode(serviceResult.getCode());
                        if (serviceResult != null && serviceResult.getData() != null) {
                            NewsGroup newsGroup = new NewsGroup();
                            ArrayList<NewsData> allData = new ArrayList<>();
                            // data stays null until the banner or quick list is found, so the top
                            // row is added only if at least one of them exists.
                            NewsData data = null;
                            ServiceAll serviceAll = serviceResult.getData();
                            if (serviceAll.getBannerServe() != null && serviceAll.getBannerServe().getServeList() != null) {
                                data = new NewsData();
                                data.setServiceHead(serviceAll.getBannerServe().getServeList());
                                data.setViewType("VIEW_TYPE_SERVICE_TOP");
                            }
                            if (serviceAll.getQuickServe() != null && serviceAll.getQuickServe().getServeList() != null) {
                                if (data == null) {
                                    data = new NewsData();
                                }
                                // When both lists exist they land in the same row: the banner list
                                // as serviceHead and the quick list as serviceData. The view type
                                // is set to the same value again.
                                data.setServiceData(serviceAll.getQuickServe().getServeList());
                                data.setViewType("VIEW_TYPE_SERVICE_TOP");
                            }
                            if (data != null) {
                                allData.add(data);
                            }
                            // Each of the two remaining sections becomes its own VIEW_TYPE_SERVICE
                            // row with a fixed title. With all four lists present the result has 3
                            // rows; with only the convenient list it has 1.
                            if (serviceAll.getConvenientServe() != null && serviceAll.getConvenientServe().getServeList() != null) {
                                NewsData data2 = new NewsData();
                                data2.setServiceData(serviceAll.getConvenientServe().getServeList());
                                data2.setViewType("VIEW_TYPE_SERVICE");
                                data2.setListTitle("便民服务");
                                allData.add(data2);
                            }
                            if (serviceAll.getIntegratedServe() != null && serviceAll.getIntegratedServe().getServeList() != null) {
                                NewsData data2 = new NewsData();
                                data2.setServiceData(serviceAll.getIntegratedServe().getServeList());
                                data2.setViewType("VIEW_TYPE_SERVICE");
                                data2.setListTitle("综合服务");
                                allData.add(data2);
                            }
                            // If no section has a list, the group still gets an empty list rather
                            // than null.
                            newsGroup.setList(allData);
                            newsResult.setData(newsGroup);
                        }
                        return newsResult;
                    }
                });
        return mRepositoryManager.obtainCacheService(result, cacheMode, "serviceindex").buildCache(NewsResult.class);
    }
}
