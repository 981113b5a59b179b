/*
 * Builds the Observables for the news list screens. Each method fetches from NewsApiService
 * through the injected repository manager and, when the service returns another type, reshapes the
 * response into a NewsResult. Most methods then hand the stream to obtainCacheService with a
 * string key made of a prefix plus request arguments. The first page of a column is special: the
 * main list is zipped with a fast-sowing list and, for the "dangjian" slug, a floating list, and
 * each non-empty one is inserted as an extra row at the top. The live methods flatten their
 * sections into one list of NewsData rows, each tagged with a view-type name.
 */
package com.ixvatro.news.mvp.model;

import android.text.TextUtils;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.FastSowingResult;
import com.ixvatro.news.bean.FloatingListResult;
import com.ixvatro.news.bean.LiveIndexResult;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsListResult;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.NewsListContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc：首页model
 **/
@FragmentScope
public class NewsListModel extends BaseModel implements NewsListContract.Model {

    /**
     * BaseModel keeps the injected manager as mRepositoryManager, which every method here uses for
     * both service and cache access.
     */
    @Inject
    public NewsListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Loads one page of a column. Only the first page gets the extra top rows, and the result is
     * cached under "newslist" + columnId + page, so columnId "12" and page "2" give "newslist122".
     * The rows, sort_order and slug arguments are not part of the key.
     */
    @Override
    public Observable<NewsResult> getNewsListData(int cacheMode,String columnId, String page, String rows,String sort_order,String slug) {
        // This is the main list request; on later pages it is the only stream that gets cached.
        Observable<NewsResult> result= mRepositoryManager.obtainRetrofitService(NewsApiService.class).getNewsList(columnId, page, rows, sort_order);

        // Both an empty page and "1" count as the first page, but they give different keys:
        // "newslist12" versus "newslist121" for column "12".
        if (TextUtils.isEmpty(page) || "1".equals(page)){
            // zip waits for one item from each of the three sources. The two side sources fall
            // back to empty results on error, so only a failure of the main list fails the page.
            // When slug is not "dangjian", the third source is just an empty result; otherwise
            // getDangJianList is asked for page 1 with Integer.MAX_VALUE as the size.
            Observable<NewsResult> result2 = Observable.zip(result,
                    mRepositoryManager.obtainRetrofitService(NewsApiService.class).getFastSowingList(columnId).onErrorReturnItem(new FastSowingResult()),
                    "dangjian".equals(slug)?mRepositoryManager.obtainRetrofitService(NewsApiService.class).getDangJianList(1,Integer.MAX_VALUE).onErrorReturnItem(new FloatingListResult()):Observable.just(new FloatingListResult()),
                    new Function3<NewsResult, FastSowingResult, FloatingListResult, NewsResult>() {
                        @Override
                        public NewsResult apply(NewsResult newsListResult, FastSowingResult fastSowingResult, FloatingListResult floatingListResult) throws Exception {
                            if (newsListResult!=null){
                                // A response without a data group gets an empty one and code 0, so
                                // the steps below never see null data.
                                if (newsListResult.getData()==null){
                                    newsListResult.setData(new NewsGroup());
                                    newsListResult.setCode(0);
                                }
                                // For the "local" slug the head always ends up holding at least
                                // one item that carries the slug. A missing or empty head gets a
                                // single blank NewsData; otherwise only the first head item is
                                // tagged.
                                if ("local".equals(slug)){
                                    if (newsListResult.getData().getHead()==null || newsListResult.getData().getHead().size()==0){
                                        NewsData newsData = new NewsData();
                                        newsData.setSlug(slug);
                                        ArrayList<NewsData> newsDataList = new ArrayList<>();
                                        newsDataList.add(newsData);
                                        newsListResult.getData().setHead(newsDataList);
                                    }else {
                                        newsListResult.getData().getHead().get(0).setSlug(slug);
                                    }
                                }
                                // A list must exist before the inserts below, so an empty page
                                // yields an empty list rather than null.
                                if (newsListResult.getData().getList()==null){
                                    newsListResult.getData().setList(new ArrayList<>());
                                }
                                // When the fast-sowing data passes CheckUtils.isNoEmptyList, it is
                                // wrapped in one NewsData row and inserted at index 0.
                                if (fastSowingResult!=null && CheckUtils.isNoEmptyList(fastSowingResult.getData())){
                                    NewsData data = new NewsData();
                                    data.setFastList(fastSowingResult.getData());
                                    newsListResult.getData().getList().add(0,data);
                                }
                                // The floating list row is also inserted at index 0 after the fast
                                // row, so it ends up first: a list [A, B] with both present
                                // becomes [dangjian, fast, A, B].
                                if (floatingListResult!=null && CheckUtils.isNoEmptyList(floatingListResult.getData())){
                                    NewsData data = new NewsData();
                                    data.setDangJian(floatingListResult.getData());
                                    newsListResult.getData().getList().add(0,data);
                                }
                            }
                            return newsListResult;
                        }
                    });
            result = result2;
        }
        // On the first page the cached stream is the zipped one; on later pages it is the plain
        // request.
        return mRepositoryManager.obtainCacheService(result,cacheMode,"newslist"+columnId+page).buildCache(NewsResult.class);
    }

    /**
     * The size argument does not enter the key, so two requests for the same token with different
     * sizes share one entry.
     */
    @Override
    public Observable<NewsResult> geVideoListData(int cacheMode,String pageToken, String size) {
        Observable<NewsResult> getVideoList = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getVideoList(pageToken, size);
        // The key is the page token, so each page has its own cache entry.
        return mRepositoryManager.obtainCacheService(getVideoList,cacheMode,"getVideoList"+pageToken).buildCache(NewsResult.class);
    }

    /**
     * Loads more items for a card and caches them under "cardlist" + id + page, so id "7" and page
     * "3" give "cardlist73". The rows argument does not affect the key.
     */
    @Override
    public Observable<NewsResult> getCardListData(int cacheMode, String id, String page, String rows) {
        Observable<NewsResult> more=mRepositoryManager.obtainRetrofitService(NewsApiService.class).getCardMore(id,page,rows);
        return  mRepositoryManager.obtainCacheService(more,cacheMode,"cardlist"+id+page).buildCache(NewsResult.class);
    }

    /**
     * Builds the live index as one flat list in a fixed order: notices first, then the living
     * section, then the review section. Each section is added only when its source list passes
     * CheckUtils.isNoEmptyList. The id is used only in the cache key "live" + id.
     */
    @Override
    public Observable<NewsResult> getLiveListData(int cacheMode,String id) {
        Observable<NewsResult> liveList = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getLiveList()
                .map(new Function<LiveIndexResult, NewsResult>() {
                    @Override
                    public NewsResult apply(LiveIndexResult liveIndexResult) throws Exception {
                        // A NewsResult is built only when both the response and its data are
                        // present; otherwise the mapper returns null.
                        if (liveIndexResult!=null && liveIndexResult.getData()!=null){
                            NewsResult newsResult = new NewsResult();
                            NewsGroup newsGroup = new NewsGroup();
                            ArrayList<NewsData> data = new ArrayList<>();
                            newsGroup.setList(data);
                            newsResult.setData(newsGroup);
                            newsResult.setCode(liveIndexResult.getCode());

                            // All predictions go into the head of a single row tagged
                            // BaseTypeLiveNoticeViewHolder, instead of one row each.
                            if (CheckUtils.isNoEmptyList(liveIndexResult.getData().getPredictionList())){
                                NewsData newsData = new NewsData();
                                newsData.setHead(liveIndexResult.getData().getPredictionList());
                                newsData.setViewType("BaseTypeLiveNoticeViewHolder");
                                data.add(newsData);
                            }

                            // Adds a title row, then each living item as its own row. With 2
                            // predictions, 3 living items and 4 reviews, the list has 1 + (1 + 3)
                            // + (1 + 4) = 10 rows.
                            if (CheckUtils.isNoEmptyList(liveIndexResult.getData().getLivingList())){
                                NewsData newsData = new NewsData();
                                newsData.setListTitle("正在直播");
                                newsData.setViewType("BaseTypeLiveTitleViewHolder");
                                data.add(newsData);
                                data.addAll(liveIndexResult.getData().getLivingList());
                            }

                            if (liveIndexResult.getData().getReviewQueryResult()!=null && CheckUtils.isNoEmptyList(liveIndexResult.getData().getReviewQueryResult().getList())){
                                NewsData newsData = new NewsData();
                                newsData.setListTitle("内容回顾");
                                newsData.setViewType("BaseTypeLiveTitleViewHolder");
                                data.add(newsData);

                                // Review items are retagged in place before they are appended
                                // after their title row.
                                for (NewsData newsData1 : liveIndexResult.getData().getReviewQueryResult().getList()) {
                                    newsData1.setViewType("BaseTypeLiveBackViewHolder");
                                }
                                data.addAll(liveIndexResult.getData().getReviewQueryResult().getList());

                                // Paging comes only from the review result, so without reviews the
                                // page stays unset.
                                newsResult.setPage(liveIndexResult.getData().getReviewQueryResult().getPager());
                            }
                            return newsResult;
                        }
                        return null;
                    }
                });
        return mRepositoryManager.obtainCacheService(liveList,cacheMode,"live"+id).buildCache(NewsResult.class);
    }

    /**
     * Pages through past live sessions: the plain list is wrapped in a NewsGroup, and page and
     * code are copied from the response.
     */
    @Override
    public Observable<NewsResult> getLiveReviewData(int cacheMode,String id, String pageNum, String pageSize) {
        Observable<NewsResult> spanId = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getLiveReView(pageNum, pageSize)
                .map(new Function<NewsListResult, NewsResult>() {
                    @Override
                    public NewsResult apply(NewsListResult newsListResult) throws Exception {
                        if (newsListResult!=null) {
                            NewsResult newsResult = new NewsResult();
                            NewsGroup newsGroup = new NewsGroup();
                            // The group takes the response list as is, so a null list stays null.
                            // Every item is tagged BaseTypeLiveBackViewHolder, matching the review
                            // rows of getLiveListData.
                            newsGroup.setList(newsListResult.getData());
                            if (newsListResult.getData()!=null){
                                for (NewsData newsData : newsListResult.getData()) {
                                    newsData.setViewType("BaseTypeLiveBackViewHolder");
                                }
                            }

                            newsResult.setData(newsGroup);
                            newsResult.setPage(newsListResult.getPage());
                            newsResult.setCode(newsListResult.getCode());
                            return newsResult;
                        }
                        return null;
                    }
                });
        // The key has only the page number, so each page has its own entry. The id parameter is
        // not used.
        return mRepositoryManager.obtainCacheService(spanId,cacheMode,"getLiveReviewData"+pageNum).buildCache(NewsResult.class);
    }

    /**
     * Wraps the response the same way as getLiveReviewData but leaves the items untouched, so
     * their view types are whatever the response carried. The cache key again uses only pageNum.
     */
    @Override
    public Observable<NewsResult> getLiveNoticeData(int cacheMode,String id, String pageNum, String pageSize) {
        Observable<NewsResult> spanId = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getLiveNotice( pageNum, pageSize)
                .map(new Function<NewsListResult, NewsResult>() {
                    @Override
                    public NewsResult apply(NewsListResult newsListResult) throws Exception {
                        if (newsListResult!=null) {
                            NewsResult newsResult = new NewsResult();
                            NewsGroup newsGroup = new NewsGroup();
                            newsGroup.setList(newsListResult.getData());

                            newsResult.setData(newsGroup);
                            newsResult.setPage(newsListResult.getPage());
                            newsResult.setCode(newsListResult.getCode());
                            return newsResult;
                        }
                        return null;
                    }
                });
        return mRepositoryManager.obtainCacheService(spanId,cacheMode,"getLiveNoticeData"+pageNum).buildCache(NewsResult.class);
    }

    /**
     * Fetches a user's help entries. The cache mode is fixed to RxCacheUtil.NET_CACHE rather than
     * passed in, and the key joins "myHelp", uid and page, so uid "5" and page "2" give
     * "myHelp52".
     */
    @Override
    public Observable<NewsResult> getMyHelp(String uid, String page, String rows) {
        Observable<NewsResult> spanId = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getMyHelp(uid,page,rows);
        return mRepositoryManager.obtainCacheService(spanId,RxCacheUtil.NET_CACHE,"myHelp"+uid+page).buildCache(NewsResult.class);
    }
}
