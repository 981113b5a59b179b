/*
 * Builds the recommended and subscribed government news feeds, combining several Retrofit calls
 * into one list and caching the combined result. getReCommendListNews fetches a page of subscribed
 * news and tags and converts each record. When subscribe is "" or "1" it also fetches a header
 * list and the list of government accounts, zips the three responses and inserts extra rows: a
 * header row first, an accounts row at index 3 and an empty-view row when the page had no records.
 * getNewRecommendList works the same way for a group's news, zipping only with the accounts list
 * and optionally putting an unsubscribed row first. Both methods end by wrapping the observable in
 * the repository cache service under a key built from their arguments.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.mvp.contract.GovRecommendContract;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 政务 推荐 新闻列表
 */
@FragmentScope
public class GovRecommendModel extends BaseModel implements GovRecommendContract.Model {

    @Inject
    public GovRecommendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The per-record mapping is attached to the base observable before any zip, so records are
     * already tagged and converted when the combine function inserts its extra rows.
     */
    @Override
    public Observable<GovNewsListResult> getReCommendListNews(String areaCode, String subscribe, String nextPageNo, int cacheStrategy) {
        Observable<GovNewsListResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovSubscribeNews(areaCode,subscribe,nextPageNo)
                .map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult govNewsListResult) throws Exception {
                        if (govNewsListResult == null){
                            return govNewsListResult;
                        }
                        if (govNewsListResult.getData() == null){
                            return govNewsListResult;
                        }
                        ArrayList<NewsData> data = govNewsListResult.getData().getRecords();
                        // A null or empty record list skips tagging; a null result or null data is
                        // returned as is.
                        if (CheckUtils.isNoEmptyList(data)){
                            for (int i = 0;  i < data.size(); i++){
                                data.get(i).setViewType("gov_news");
                                NewsDataUtils.convert(data.get(i));
                            }
                        }
                        return govNewsListResult;
                    }
                });

        // For these two subscribe values the single request is replaced by a zip of three
        // requests. Zip emits only once all three have answered, and the combined observable fails
        // if any one of them fails.
        if ("".equals(subscribe) || "1".equals(subscribe)){
            Observable<GovInfoListResult> observable1 = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                    .getAllGovList(areaCode,"1000");
            Observable<GovNewsListResult> observable2 = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                    .getGovHeaderList(areaCode,"1","6");
            // The argument order, header first, then news, then accounts, must match the parameter
            // order of the Function3 below.
            observable =
                    Observable.zip(
                            observable2,
                            observable,
                            observable1,
                            new Function3<GovNewsListResult, GovNewsListResult, GovInfoListResult, GovNewsListResult>() {
                                @Override
                                public GovNewsListResult apply(GovNewsListResult headerListResult,GovNewsListResult govNewsListResult, GovInfoListResult listResult) throws Exception {

                                    NewsData infoNewsData = null;

                                    // The accounts row is built only from an ok response whose
                                    // record list is non-empty; otherwise infoNewsData stays null
                                    // and no row is inserted.
                                    if (GovResultUtils.isOk(listResult)) {
                                        ArrayList<GovInfo> data1 = listResult.getData().getRecords();
                                        if (CheckUtils.isNoEmptyList(data1)) {
                                            infoNewsData = new NewsData();
                                            infoNewsData.setType("gov_info");
                                            infoNewsData.setOfficeList(data1);
                                        }
                                    }

                                    NewsData head = null;
                                    // The header row likewise needs an ok response with at least
                                    // one record; it carries the whole header list as one item.
                                    if (GovResultUtils.isOk(headerListResult)){
                                        ArrayList<NewsData> newsData = headerListResult.getData().getRecords();
                                        if (CheckUtils.isNoEmptyList(newsData)){
                                            head = new NewsData();
                                            head.setHead(newsData);
                                            head.setType("gov_haader");
                                        }
                                    }

                                    // 头部放在首位，政务号列表插在第四条，原列表为空时追加空视图
                                    if (GovResultUtils.isOk(govNewsListResult)) {
                                        BaseGovListData<NewsData> data = govNewsListResult.getData();
                                        if (data !=  null){
                                            ArrayList<NewsData> newsData = data.getRecords();
                                            // A null record list is replaced with a new list that
                                            // is stored back into data, so the inserts below have
                                            // a target and the emitted result holds them.
                                            if (newsData == null){
                                                newsData = new ArrayList<>();
                                                data.setRecords(newsData);
                                            }

                                            // Emptiness is measured before any insert, because the
                                            // header and account rows would make the size
                                            // non-zero.
                                            boolean empty = newsData.size() == 0;

                                            if(head != null) {
                                                newsData.add(0, head);
                                            }
                                            if (infoNewsData != null) {
                                                // The header row is already at index 0 here. With 5
                                                // news items plus the header the size is 6, so the
                                                // accounts row goes to index 3, after the header and
                                                // two news items. With 1 news item plus the header
                                                // the size is 2, so it is appended at index 2.
                                                if (newsData.size() > 3){
                                                    newsData.add(3, infoNewsData);
                                                }else {
                                                    newsData.add(infoNewsData);
                                                }
                                            }

                                            // For an empty page that had a header, the list ends
                                            // as header, accounts, empty row; the empty row is
                                            // always appended last.
                                            if (empty){
                                                NewsData emptyData = new NewsData();
                                                emptyData.setType("gov_empty");
                                                newsData.add(emptyData);
                                                // The flag lets callers tell that the list holds a
                                                // placeholder row and no real news.
                                                govNewsListResult.setContainsEmpty(true);
                                            }
                                        }
                                    }

                                    return govNewsListResult;
                                }
                            });
        }

        // The key joins areaCode and subscribe with "_"; nextPageNo is not part of it, so every
        // page for the same area and subscription shares one cache entry.
        return mRepositoryManager.obtainCacheService(observable,cacheStrategy,new StringBuilder("gov_subscribe_news_").append(areaCode).append("_").append(subscribe).toString())
                .buildCache(GovNewsListResult.class);
    }

    /**
     * Unlike getReCommendListNews, this method only sets the view type on each record and does not
     * call NewsDataUtils.convert.
     */
    @Override
    public Observable<GovNewsListResult> getNewRecommendList(String groupName, String officeCode, int cacheStrategy,boolean addUnsub) {
        Observable<GovNewsListResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovNewRecommendNews(groupName,officeCode)
                .map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult govNewsListResult) throws Exception {

                        // Tagging runs only for an ok response with non-null data and a non-empty
                        // record list; any other response is emitted as is.
                        if (GovResultUtils.isOk(govNewsListResult)) {
                            BaseGovListData<NewsData> data = govNewsListResult.getData();
                            if (data != null){
                                ArrayList<NewsData> newsList = data.getRecords();
                                if (CheckUtils.isNoEmptyList(newsList)){
                                    for (int i = 0; i < newsList.size(); i++){
                                        newsList.get(i).setViewType("gov_news");
                                    }
                                }
                            }
                        }
                        return govNewsListResult;
                    }
                });

        // For groupName "" or "1" the news request is zipped with an accounts request made with an
        // empty area code; zip waits for both and fails if either fails.
        if ("".equals(groupName) || "1".equals(groupName)){
            Observable<GovInfoListResult> observable1 = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                    .getAllGovList("","1000");
            observable =
                    Observable.zip(
                            observable,
                            observable1,
                            new BiFunction<GovNewsListResult, GovInfoListResult, GovNewsListResult>() {
                                @Override
                                public GovNewsListResult apply(GovNewsListResult govNewsListResult, GovInfoListResult listResult) throws Exception {

                                    NewsData head = null;

                                    // The accounts row is created only when the accounts response
                                    // is ok and its record list is non-empty.
                                    if (GovResultUtils.isOk(listResult)){
                                        ArrayList<GovInfo> newsData = listResult.getData().getRecords();
                                        if (CheckUtils.isNoEmptyList(newsData)){
                                            head = new NewsData();
                                            head.setType("gov_info");
                                            head.setOfficeList(newsData);

                                        }
                                    }

                                    // Rows are inserted only when the accounts row exists and the
                                    // news response is ok. An empty news list receives neither the
                                    // accounts row nor the unsubscribed row, unlike the empty-row
                                    // handling in getReCommendListNews.
                                    if (head != null && GovResultUtils.isOk(govNewsListResult)){
                                        BaseGovListData<NewsData> data = govNewsListResult.getData();
                                        if (data != null){
                                            ArrayList<NewsData> newsData = data.getRecords();
                                            if (CheckUtils.isNoEmptyList(newsData)){
                                                // With 5 news items the accounts row goes to index
                                                // 3; with 2 items it is appended at index 2.
                                                if (newsData.size() > 3){
                                                    newsData.add(3,head);
                                                }else {
                                                    newsData.add(head);
                                                }

                                                // The unsubscribed row is put at index 0 after the
                                                // accounts insert, so that row moves down one place:
                                                // with 5 items it ends at index 4 and the list has 7
                                                // entries.
                                                if (addUnsub) {
                                                    NewsData unsub = new NewsData();
                                                    unsub.setType("gov_unsub");
                                                    newsData.add(0, unsub);
                                                }
                                            }
                                            // These setters store the same list and data objects
                                            // back; the changes are already made in place.
                                            data.setRecords(newsData);
                                            govNewsListResult.setData(data);
                                        }
                                    }
                                    return govNewsListResult;
                                }
                            });
        }

        // The key is "gov_new_recommend_news" with groupName appended directly; officeCode and
        // addUnsub are not in it, so results that differ only in those values share one cache
        // entry.
        return mRepositoryManager.obtainCacheService(observable,cacheStrategy,new StringBuilder("gov_new_recommend_news").append(groupName).toString())
                .buildCache(GovNewsListResult.class);
    }

}
