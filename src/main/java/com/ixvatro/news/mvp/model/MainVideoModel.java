/*
 * Supplies the main video feed and search results as NewsResult streams. getMainVideoList requests
 * one page by pageToken and size and wraps it in the repository cache service under a key built
 * from the page token. getSearch is not cached: it maps the SearchResult response into a
 * NewsResult, copying code and page, stripping highlight markup from each title and putting the
 * records into a NewsGroup, and then applies the shared RxSchedulers.io_Main transformer.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.SearchResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.MainVideoContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@FragmentScope
public class MainVideoModel extends BaseModel implements MainVideoContract.Model {

    @Inject
    public MainVideoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getMainVideoList(int cacheType, String pageToken,String size) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getMainVideoList(pageToken,size);
        // Only pageToken goes into the key, so calls with the same token but a different size
        // share one cache entry, for example "main_video_list" plus token "abc" gives
        // "main_video_listabc".
        return mRepositoryManager.obtainCacheService(observable, cacheType,"main_video_list"+pageToken)
                .buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getSearch(String query, String pageNo,String sortType, String newsType) {
        return mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getSearch(query,pageNo,sortType,newsType)
                .map(new Function<SearchResult, NewsResult>() {
                    @Override
                    public NewsResult apply(SearchResult searchResult) throws Exception {
                        if (searchResult != null){
                            NewsResult newsResult = new NewsResult();
                            newsResult.setCode(searchResult.getCode());
                            newsResult.setPage(searchResult.getPage());
                            // The group is created even when the search returned no records, so
                            // the result always carries a NewsGroup, whose list may be null.
                            NewsGroup group = new NewsGroup();
                            if (searchResult.getData() != null){
                                for (NewsData newsData : searchResult.getData()){
                                    // Titles are rewritten in place on the same record objects
                                    // that are then put into the group.
                                    newsData.setListTitle(StringUtils.removeHighlightText(newsData.getListTitle()));
                                }
                            }
                            group.setList(searchResult.getData());
                            newsResult.setData(group);
                            return newsResult;
                        }else {
                            return null;
                        }
                    }
                })
                .compose(RxSchedulers.<NewsResult>io_Main());
    }

}
