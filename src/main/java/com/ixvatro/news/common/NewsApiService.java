/*
 * Declares the Retrofit endpoints the news module calls: channel menus, article and video lists,
 * recommendations, search, live listings, audio, the service square, government account feeds and
 * home decorations. Each method returns an RxJava Observable, and the HTTP request runs when that
 * Observable is subscribed. NewsProvider does this through Api.getDefault(NewsApiService.class)
 * with RxSchedulers.io_Main(), which handles the result on the main thread. Path segments come
 * from @Path arguments, and @Query arguments become URL parameters. Retrofit drops a query
 * parameter whose value is null, and int parameters are sent as their decimal text.
 */
package com.ixvatro.news.common;

import com.ixvatro.ask.bean.AskMsgCountResult;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.news.bean.AskHomeResult;
import com.ixvatro.news.bean.AudioCategoryResult;
import com.ixvatro.news.bean.FastSowingResult;
import com.ixvatro.news.bean.FloatingListResult;
import com.ixvatro.news.bean.FloatingResult;
import com.ixvatro.news.bean.HomeTopBackgroundResult;
import com.ixvatro.news.bean.KeyWordsResult;
import com.ixvatro.news.bean.LeaderResult;
import com.ixvatro.news.bean.LiveIndexResult;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.bean.NewsListResult;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;
import com.ixvatro.news.bean.SearchResult;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.bean.TopchannelInfoResult;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.bean.gov.GovLocalResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.bean.gov.GovSingleResult;
import com.ixvatro.news.bean.service.ServiceResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Relative paths resolve against the base URL of the Retrofit instance. The two paths starting
 * with "/" resolve from the host root instead. The government endpoints use absolute URLs, so they
 * reach a separate host regardless of the base URL. Paging differs by endpoint: some take
 * pageToken and size, others pageNum and pageSize or pageNumber. getAskHomeList and getAskCount
 * share one path but parse the response into different result types, and only the first sends
 * userId.
 */
public interface NewsApiService {

    /** 获取首页的频道列表的数据 */
    @GET("api/v2/menus")
    Observable<TopChannelResult> getTopChanneData();

    /** 根据 tabType 获取频道列表 */
    @GET("api/v2/menus")
    Observable<TopChannelResult> getTopChanneDataByTabType(@Query("tabType") int tabType);

    /**
     * 获取下一层的频道列表的数据
     *
     *@param parentid 父菜单id
     */
    @GET("api/v2/menus/{parentid}")
    Observable<TopChannelResult> getTopChanneDataByParentId(@Path("parentid") String parentid);

    /**
     * 获取资讯列表数据
     * @param categoryId 栏目ID
     * @param pageToken 分页标识
     * @param size      每页加载数量
     * @param headPageSize  头部置顶数量
      */
    @GET("api/v2/articles/{categoryId}")
    Observable<NewsResult> getNewsList(@Path("categoryId") String categoryId,
                                       @Query("pageToken") String pageToken,
                                       @Query("size") String size,
                                       @Query("headPageSize") String headPageSize);


    /**
     * 资讯的相关推荐
     * @param articleId 文章id
     */
    @POST("api/v2/articles/getRecommentData/{id}")
    Observable<NewsResult> getReCommendNews(@Path("id")String articleId, @Body ReCommendRequestBody body,
                                            @Query("pageNo") String pageNo,
                                            @Query("pageSize") String pageSize);


    /**
     * 获取首页我的帮助的切换
     */
    @GET("api/v2/articles/myHelpList")
    Observable<NewsResult> getMyHelp(@Query("userId") String userId,
                                     @Query("pageToken") String pageToken,
                                     @Query("size") String size);

    /**
     * 获取同城的菜单
     */
    @GET("api/v2/menus/getCityMenus")
    Observable<LocalResult> getCityMenus();

    /**
     * 获取问政广场数据
     */
    @GET("api/v2/threads/home")
    Observable<AskHomeResult> getAskHomeList(@Query("userId") String userId);

    /**
     * 获取问政总数
     */
    @GET("api/v2/threads/home")
    Observable<AskMsgCountResult> getAskCount();

    /**
     * 获取视频播放数据
     */
    @GET("/api/v2/articles/ex")
    Observable<NewsResult> getVideoList(@Query("pageToken") String pageToken,
                                        @Query("size") String size
    );

    /**
     * 获取音频的分类
     */
    @GET("api/v2/articles/getListening")
    Observable<AudioCategoryResult> getAudioCategory();

    /**
     * 获取卡片的更多数据
     */
    @GET("api/v2/articles/cardArticleList")
    Observable<NewsResult> getCardMore(@Query("cardId") String cardId,
                                       @Query("pageToken") String pageToken,
                                      @Query("size") String size
    );

    /**
     * 获取服务广场的item
     */
    @GET("api/serve/serveIndexPage")
    Observable<ServiceResult> getServicResult();

    /**
     * 获取专题详情页
     */
    @GET("api/v2/subjects/{articleId}")
    Observable<TopicDetailResult> getTopicDetail(@Path("articleId") String articleId,
                                                 @Query("size") String size
    );

    /**
     * 获取专题详情页中更多数据
     */
    @GET("api/v2/blocks/{blockId}")
    Observable<TopicMoreResult> getTopicMore(@Path("blockId") String blockId,
                                             @Query("pageToken") String pageToken,
                                             @Query("size") String size
    );

    /**
     * 获取视频列表
     */
    @GET("api/v2/articles/film")
    Observable<NewsResult> getMainVideoList(@Query("pageToken") String pageToken,
                                            @Query("size") String size
    );

    /**
     * 获取快速上稿列表
     */
    @GET("/api/v2/articles/fast/list/{categoryId}")
    Observable<FastSowingResult> getFastSowingList(@Path("categoryId") String categoryId);

    /**
     * 获取关键字
     */
    @GET("api/keywords/keywordsList")
    Observable<KeyWordsResult> getKeyWords();

    /**
     * 获取直播列表
     */
    @GET("api/v2/live/liveHomePage")
    Observable<LiveIndexResult> getLiveList();

    /**
     * 获取直播预告列表
     */
    @GET("api/v2/live/predictionPage")
    Observable<NewsListResult> getLiveNotice(@Query("pageNum") String pageNum,
                                             @Query("pageSize") String pageSize);

    /**
     * 获取直播回顾列表
     */
    @GET("api/v2/live/reviewPage")
    Observable<NewsListResult> getLiveReView(@Query("pageNum") String pageNum,
                                                @Query("pageSize") String pageSize);

    /**
     * 增加音频的播放量
     */
    @GET("api/v2/articles/audioAddHits/{articleId}")
    Observable<BaseResult> addHits(@Path("articleId") String articleId);
    /**
     * 搜索资讯
     * @param keyWord 关键字
     * @param type 类型
     * @param pageToken 分页标识
     */
    @GET("api/v2/articles/searchArticle")
    Observable<SearchResult> getSearch(@Query("keyWord") String keyWord,
                                       @Query("type") String type,
                                       @Query("pageToken") String pageToken,
                                       @Query("size") String size

    );
    /**
     * 搜索问政
     * @param title 关键字
     * @param pageNumber 页码
     * @param pageSize 每页展示的数量
     * @param date 日期
     */
    @GET("api/asks/askSearch")
    Observable<SearchResult> getSearchAsk(@Query("title") String title,
                                       @Query("pageNumber") String pageNumber,
                                       @Query("pageSize") String pageSize,
                                          @Query("date") String date

    );
    /**
     * 领导精选
     */
    @GET("api/v2/policyvoicecards/")
    Observable<LeaderResult> getLeaderData();

    /**
     * 获取政务号列表
     * @param userId 用户id
     * @param pageSize 每页展示的数量
     */
    @GET("https://gov-content.example/api/v2/organize/list")
    Observable<GovInfoListResult> getAllGovList(@Query("userId") String userId,
                                              @Query("pageSize") String pageSize);

    /**
     * 政务号首页获取标头
     * @param userId
     * @param pageIndex 页码
     * @param pageSize 每页展示的数量
     */
    @GET("https://gov-content.example/api/v2/sub/head")
    Observable<GovNewsListResult> getGovHeaderList(@Query("userId") String userId,
                                          @Query("pageNum")String pageIndex,
                                          @Query("pageSize")String pageSize);

    /**
     * 政务号板块资讯列表
     * @param categoryId 板块id
     * @param pageIndex 页码
     * @param pageSize 每页展示的数量
     */
    @GET("https://gov-content.example/api/v2/articles/list")
    Observable<GovNewsListResult> getGovDetailCategoryNews(@Query("categoryId") String categoryId,
                                                     @Query("pageNum")String pageIndex,
                                                     @Query("pageSize")String pageSize);

    /**
     * 政务号首页获取订阅列表的下面
     * @param userId
     * @param pageNum 页码
     * @param pageSize 每页展示的数量
     */
    @GET("https://gov-content.example/api/v2/sub/list")
    Observable<GovNewsListResult> getGovSubscribeNews(@Query("userId") String userId,
                                               @Query("pageNum")String pageNum,
                                              @Query("pageSize")String pageSize);

    /**
     * 政务号首页获取订阅的推荐的政务号列表
     */
    @GET("https://gov-content.example/api/v2/organize/unsubscib/random1")
    Observable<GovSingleResult> getUnsubscribedGovList(@Query("userId") String userId);

    /**
     * 精选接口获取政务列表
     * @param pageIndex
     */
    @GET("https://gov-content.example/api/v2/articles/recommend/list")
    Observable<GovNewsListResult> getGovRecommendNews(@Query("pageNum") int pageIndex,
                                               @Query("pageSize") int pageSize,
                                               @Query("userId") String userId);

    /**
     * 新增的精选接口获取政务列表
     * @param pageIndex
     */
    @GET("https://gov-content.example/api/v2/articles/newRecommend/list")
    Observable<GovNewsListResult> getGovNewRecommendNews(@Query("pageNum") String pageIndex,
                                               @Query("pageSize") String pageSize);

    /**
     * 政务号首页获取地方政务号列表
     */
    @GET("https://gov-content.example/api/local/getGovLocalArticleList")
    Observable<GovLocalResult> getGovLocalArticleList(@Query("categoryId") String categoryId,
                                                      @Query("pageToken") String pageToken,
                                                      @Query("size") String size);

    /**
     * 政务搜索
     * @param title 关键字
     * @param page 页面
     * @param pageSize .
     */
    @GET("https://gov-content.example/api/articles/searchArticle")
    Observable<SearchResult> getGovSearch(@Query("keyWord") String title,
                                              @Query("pageToken") String page,
                                              @Query("size") String pageSize,
                                              @Query("date") String date

    );

    /** 获取悬浮事件图标*/
    @GET("api/v2/floatingImgs/getLastFloatingImgs")
    Observable<FloatingResult> getFloating();

    /** 获取首页顶部背景图 */
    @GET("api/client/backGround/findRecord")
    Observable<HomeTopBackgroundResult> getHomeTopBackground();

    /** 获取同城的数据根据城市编码 */
    @GET("api/v2/menus/getAreaByCode")
    Observable<TopchannelInfoResult> getChannelInfoByAreaCode(@Query("citycode") String citycode,
                                                              @Query("adcode") String adcode);
    /** 获取党建列表 */
    @GET("api/columnFixedLocation/list")
    Observable<FloatingListResult> getDangJianList(@Query("pageNumber") int pageNumber,
                                                   @Query("pageSize") int pageSize);

}
