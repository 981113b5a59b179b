/*
 * Retrofit interface for the detail module's network calls. Each method returns an RxJava
 * Observable that sends the request when subscribed and emits the Gson-parsed body. Relative paths
 * resolve against the base URL of the Retrofit instance that creates the service, while methods
 * given a full URL go to that host instead. Path placeholders are bound by name, so parameter
 * order need not match the URL; in the comment list, for example, sysCode comes before articleId
 * in the path.
 */
package com.ixvatro.detail.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 所有的网络请求
 */

public interface DetailApiService {

    //点赞文章
    @POST("api/v2/articles/likeArticleOrNot")
    Observable<BaseResult> praiseArticle(@Query("articleId") String articleId, @Query("likeOrNot") String likeOrNot);

    /**
     * 点赞问答
     */
    @GET("api/asks/support/{articleId}")
    Observable<BaseResult> praiseAsk(@Path("articleId") String articleId);

    /**
     * 政务版本的点赞
     */
    @POST("https://cms-api.example/api/v2/articles/likeArticleOrNot")
    Observable<BaseResult> praiseGovArticle(@Query("articleId") String articleId, @Query("likeOrNot") String likeOrNot);

    /**
     * 详情页获取评论列表
     */
    @GET("api/comments/{sysCode}/{articleId}")
    Observable<DetailCommentResult> getTopicCouponComment(@Path("articleId") String articleId,
                                                          @Path("sysCode") String sysCode,
                                                          @Query("size") String size,
                                                          @Query("pageToken") int pageToken);

    /**
     * 测试接口
     */
    @GET("conent/test")
    @Headers("Domain-Name: testapi")
    Observable<BaseResult> test();

    /**
     * 获取文章详情
     */
    @GET("api/v2/articles/detail/{articleId}")
    Observable<ArticleDetailResult> getArticleDetail(@Path("articleId") String articleId);

    /**
     * 获取问答详情
     */
    @GET("api/v2/threads/getThreadsById/{articleId}")
    Observable<AskDetailResult> getAskDetail(@Path("articleId") String articleId);

    /**
     * Absolute URL, so this call bypasses the base URL; the {id} segment takes the articleId
     * argument.
     */
    @GET("https://cms-api.example/api/articles/{id}/detail")
    Observable<GovDetailResult> getGovDetail(@Path("id") String articleId);

    /**
     * Both values are sent as query parameters, and Retrofit leaves a null one out of the URL.
     */
    @GET("api/v2/paper/detail")
    Observable<PaperDetailResult> getPaperDetail(@Query("articleId") String articleId, @Query("paperName") String parperName);

    /**
     * Plain-http absolute URL whose query key is the lowercase articleid, unlike the articleId key
     * above.
     */
    @GET("http://paper-api.example/content/getdetail")
    Observable<PaperDetailResult> getRmrbPaperDetail(@Query("articleid") String articleId);

}
