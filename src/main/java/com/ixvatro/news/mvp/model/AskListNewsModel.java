/*
 * Builds the ask home feed: it fetches an AskHomeResult from NewsApiService, flattens its sections
 * into one ordered list of NewsData rows, each tagged with a view-type string, and passes the
 * mapped stream to the repository's cache service under a fixed key. Row order in the list is
 * display order: top banners, count header, hot asks, survey card, middle banner, latest replies,
 * hotspot card, viewpoints after their title row, then progress. A missing or empty section adds
 * no rows, except the count header, which is added whenever data is present.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.AskHomeData;
import com.ixvatro.news.bean.AskHomeResult;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.AskListNewsContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Scoped per fragment; the constructor gets the repository manager by injection and hands it to
 * BaseModel, and it is used below as mRepositoryManager.
 */
@FragmentScope
public class AskListNewsModel extends BaseModel implements AskListNewsContract.Model{
    @Inject
    public AskListNewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The mapping runs before the cache step, so the observable handed to the cache service
     * already emits the flattened NewsResult, not the raw AskHomeResult; cacheType chooses the
     * cache policy.
     */
    @Override
    public Observable<NewsResult> getAskHomeList(int cacheType, String id) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getAskHomeList(id)
                .map(new Function<AskHomeResult, NewsResult>() {
                     @Override
                     public NewsResult apply(AskHomeResult result) throws Exception {
                         // Page and code are copied even when data is null, so a null-data
                         // response yields a NewsResult with an empty list rather than null.
                         NewsResult newsResult = new NewsResult();
                         newsResult.setPage(result.getPage());
                         newsResult.setCode(result.getCode());
                         // The group and its list are attached before they are filled, so every
                         // later add goes straight into the returned result.
                         NewsGroup group = new NewsGroup();
                         newsResult.setData(group);
                         ArrayList<NewsData> list = new ArrayList<>();
                         group.setList(list);

                         if (result.getData() != null) {
                             AskHomeData data = result.getData();
                             // Adds one row per banner item, each wrapping its AskNewsData
                             // unchanged.
                             if (CheckUtils.isNoEmptyList(data.getTopBanner())) {  //轮播数据
                                 for (AskNewsData askTopBannerData : data.getTopBanner()) {
                                     NewsData newsData = new NewsData();
                                     newsData.setViewType("TYPE_TOP_BANNER");
                                     newsData.setAskNewsData(askTopBannerData);
                                     list.add(newsData);
                                 }
                             }

                             // The four totals are copied into a fresh AskNewsData so a single
                             // count row can carry them; this row has no empty check.
                             AskNewsData askCount = new AskNewsData();    //头部数据
                             askCount.setThreadsTotal(data.getThreadsTotal());
                             askCount.setAsTotal(data.getAsTotal());
                             askCount.setLastAsTotal(data.getLastAsTotal());
                             askCount.setLastThreadsTotal(data.getLastThreadsTotal());
                             NewsData askCountData = new NewsData();
                             askCountData.setAskNewsData(askCount);
                             askCountData.setViewType("TYPE_ASK_COUNT");
                             list.add(askCountData);

                             if (CheckUtils.isNoEmptyList(data.getHotList())) {   //热门问答
                                 // Copies each hot item's image into imageUrl in place, changing
                                 // the response objects themselves; the whole hot list then
                                 // becomes a single row.
                                 for (AskNewsData newsData : data.getHotList()) {
                                     newsData.setImageUrl(newsData.getImage());
                                 }
                                 NewsData hotList = new NewsData();
                                 hotList.setViewType("VIEW_TYPE_MULTI_ASK");
                                 hotList.setAskList(data.getHotList());
                                 list.add(hotList);
                             }
                             // 问政投票
                             if (data.getSurveyList()!=null&&CheckUtils.isNoEmptyList(data.getSurveyList().getList())) {
                                 // The survey list becomes one card row; the category id, name and
                                 // title are set only when categoryInfo exists, and the category
                                 // name also serves as the list title.
                                 NewsData dataList = new NewsData();
                                 dataList.setViewType("ASK_TYPE_CARD");
                                 dataList.setCardArticleList(data.getSurveyList()
                                         .getList());
                                 if (data.getSurveyList()
                                         .getCategoryInfo()!=null) {
                                     dataList.setCategoryId(data.getSurveyList()
                                             .getCategoryInfo()
                                             .getId());
                                     dataList.setCategoryName(data.getSurveyList()
                                             .getCategoryInfo()
                                             .getName());
                                     dataList.setListTitle(data.getSurveyList()
                                             .getCategoryInfo()
                                             .getName());
                                 }

                                 list.add(dataList);
                             }

                             // The middle banner is already a NewsData, so it is tagged and added
                             // itself rather than wrapped.
                             if (data.getMidBanner() != null) {                 //中间Banner
                                 data.getMidBanner().setViewType("VIEW_TYPE_MIDDLE_BANNER");
                                 list.add(data.getMidBanner());
                             }

                             // The latest replies become one row that holds the whole list.
                             if (CheckUtils.isNoEmptyList(data.getLasAsList())) { //最新回复
                                 NewsData replyList = new NewsData();
                                 replyList.setViewType("TYPE_MUlTI_REPLY");
                                 replyList.setAskList(data.getLasAsList());
                                 list.add(replyList);

                             }

                             // Builds a card row the same way as the survey block, from the
                             // hotspot list and its category info, with the same ASK_TYPE_CARD
                             // type.
                             if (data.getHotspot()!=null&&CheckUtils.isNoEmptyList(data.getHotspot().getList())) {
                                 NewsData dataList = new NewsData();
                                 dataList.setViewType("ASK_TYPE_CARD");
                                 dataList.setCardArticleList(data.getHotspot()
                                         .getList());

                                 if (data.getHotspot()
                                         .getCategoryInfo()!=null) {
                                     dataList.setCategoryId(data.getHotspot()
                                             .getCategoryInfo()
                                             .getId());
                                     dataList.setCategoryName(data.getHotspot()
                                             .getCategoryInfo()
                                             .getName());
                                     dataList.setListTitle(data.getHotspot()
                                             .getCategoryInfo()
                                             .getName());
                                 }

                                 list.add(dataList);
                             }

                             if (CheckUtils.isNoEmptyList(data.getViewPointList())) { //问政观点列表
                                 // A title row from getNewsDateBean comes before the viewpoints,
                                 // so three viewpoints, for example, add four rows: one title and
                                 // three TYPE_ASK rows.
                                 list.add(getNewsDateBean("问政观点"));
                                 for (AskNewsData pointList : data.getViewPointList()) {
                                     NewsData pointData = new NewsData();
                                     pointData.setViewType("TYPE_ASK");
                                     pointData.setAskNewsData(pointList);
                                     list.add(pointData);
                                 }

                             }

                             // The whole city statistics list goes into one progress row.
                             if (CheckUtils.isNoEmptyList(data.getCityStatisticVOList())) { //问政进度
                                 NewsData progressList = new NewsData();
                                 progressList.setViewType("TYPE_MUlTI_PROGRESS");
                                 progressList.setAskProgressData(data.getCityStatisticVOList());
                                 list.add(progressList);
                             }

                         }
                         return newsResult;
                     }
                 });

        // cacheType picks the policy passed to the cache service; the key is the fixed string
        // getAskHomeList, so calls with different ids use the same key.
        return mRepositoryManager.obtainCacheService(observable, cacheType, "getAskHomeList")
                .buildCache(NewsResult.class);
    }

    /**
     * Builds a title row: a NewsData tagged TYPE_ASK_TITLE whose AskNewsData carries only the
     * given subject text.
     */
    NewsData getNewsDateBean(String subject){
        NewsData data = new NewsData();
        data.setViewType("TYPE_ASK_TITLE");
        AskNewsData askTitle = new AskNewsData();
        askTitle.setSubject(subject);
        data.setAskNewsData(askTitle);
        return data;
    }

}
