/*
 * Runs three kinds of search (news, government items and asks) against NewsApiService. Each result
 * is adapted so that its rows carry the fields the list reads: list title, article id, type and
 * sys code. None of these streams goes through the cache service; each is instead composed with
 * RxSchedulers.io_Main(). The items are changed in place inside the map step.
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
import com.ixvatro.news.mvp.contract.SearchContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@FragmentScope
public class SearchModel extends BaseModel implements SearchContract.Model {
    @Inject
    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getSearch(String keyword, String page, String sortOrder, String pageSize) {
        // Converts the SearchResult into a NewsResult: code and page are copied, and the items are
        // placed in the list of a new NewsGroup.
        Observable<NewsResult> result= mRepositoryManager.obtainRetrofitService(NewsApiService.class).getSearch(keyword ,page ,sortOrder ,pageSize)
                .map(new Function<SearchResult, NewsResult>() {
                    @Override
                    public NewsResult apply(SearchResult searchResult) throws Exception {
                      if (searchResult!= null){
                          NewsResult data = new NewsResult();
                          data.setCode(searchResult.getCode());
                          data.setPage(searchResult.getPage());
                          NewsGroup group = new NewsGroup();
                          if (searchResult.getData()!=null) {
                              // Each item is flagged as HTML, and its list title is replaced with
                              // the output of StringUtils.highlightText applied to that same
                              // title.
                              for (NewsData listBean : searchResult.getData()) {
                                  listBean.setHtml(true);
                                  String highLightText = StringUtils.highlightText(listBean.getListTitle());
                                  listBean.setListTitle(highLightText);
                              }
                          }

                          // A null item list passes through as a null group list.
                          group.setList(searchResult.getData());
                          data.setData(group);
                          return data;
                      }
                        return null;
                    }
                }).compose(RxSchedulers.io_Main());
        return result;
    }

    /**
     * 获取搜索政务
     *
     * @param offset
     * @param limit
     * @param sort
     * @param columnId
     */
    @Override
    public Observable<SearchResult> getSearchGov(String offset, String limit, String sort, String columnId) {
        // Government hits are read from getGovData, not getData. Each one gets its title copied to
        // the list title, its id copied to the article id and its sys code set to "gov". The same
        // SearchResult object is passed on.
        Observable<SearchResult> govSearch = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getGovSearch(offset, limit, sort, columnId);
        return govSearch.map(new Function<SearchResult, SearchResult>() {
            @Override
            public SearchResult apply(SearchResult searchResult) throws Exception {
                if (searchResult!=null){
                    if(searchResult.getGovData()!=null){
                        for (NewsData newsData : searchResult.getGovData()) {
                            newsData.setListTitle(newsData.getTitle());
                            newsData.setArticleId(newsData.getId());
                            newsData.setSysCode("gov");
                        }
                    }
                }
                return searchResult;
            }
        }).compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<SearchResult> getSearchAsk(String offset, String limit, String sort, String columnId) {
        // Ask hits come from getData. Each gets its article id from its id, its type and sys code
        // set to "threads", and its title as the list title, so these rows carry the same fields
        // as the news search rows.
        Observable<SearchResult> searchAsk = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getSearchAsk(offset, limit, sort, columnId);
        return searchAsk.map(new Function<SearchResult, SearchResult>() {
            @Override
            public SearchResult apply(SearchResult searchResult) throws Exception {
                if (searchResult!=null){
                    if(searchResult.getData()!=null){
                        for (NewsData newsData : searchResult.getData()) {
                            newsData.setArticleId(newsData.getId());
                            newsData.setType("threads");
                            newsData.setSysCode("threads");
                            newsData.setListTitle(newsData.getTitle());
                        }
                    }
                }
                return searchResult;
            }
        }).compose(RxSchedulers.io_Main());
    }

}
