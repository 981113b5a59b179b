package com.ixvatro.ask.common;

import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskFuzzyQueryResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.bean.AskRepeatResult;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.bean.MyAskListResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * ================================================
 * 描    述：互动协商api service
 */
public interface AskApiService {

    /**
     * description: 获取意见列表
     */
    @GET("api/v2/threads/search")
    Observable<AskListResult> getAskList(@Query("pageNumber") String pageNumber, @Query("pageSize") String pageSize, @Query("title") String title);

    /**
     * description: 获取最新回复
     */
    @GET("api/v2/threads/lastThreads")
    Observable<AskReplyResult> getAskReplyList(@Query("type") String type, @Query("cityId") String cityId, @Query("domainId") String domainId, @Query("typeId") String typeId, @Query("state") String state, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * description: 获取办结进度
     */
    @GET("api/v2/threads/statisticCityData")
    Observable<AskProgressResult> getAskProgressList();

    /**
     * description: 获取各市县领导/厅局领导
     */
    @GET("api/v2/threads/getForumListById/10")
    Observable<AskAreaLeaderResult> getAreaList();

    /**
     * description: 获取所有领域
     */
    @GET("api/v2/threads/getTypeList")
    Observable<AskFieldResult> getFiledList();

    /**
     * description: 模糊查询
     */
    @GET("api/asks/suggest")
    Observable<AskFuzzyQueryResult> getFuzzyQuery(@Query("keyWord") String keyWord);

    /**
     * description: 省/市级负责人
     */
    @GET("api/v2/threads/getTopForum")
    Observable<AskAreaLeaderResult> getLeaderByCid(@Query("fid") String fid);

    /**
     * description: 根据本地主管部门的id获取其对应的主管部门ID和领导
     */
    @GET("/api/v2/threads/getLocalMinistryListById/{id}")
    Observable<AskAreaLeaderResult> getLocalMinistryListById(@Path("id") String id);

    /**
     * description: 我的意见列表
     */
    @GET("api/v2/threads/myThreads")
    Observable<MyAskListResult> getMyAskList(@Query("userId") String userId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * description: 获取随机推荐
     */
    @GET("api/v2/threads/randomList")
    Observable<AskListResult> getRandomList(@Query("userId") String userId);

    /**
     * description: 领域
     */
    @GET("api/v2/threads/domainList")
    Observable<AskDomainResult> getDomainList();


    /**
     * description: 判断标题是否重复
     */
    @GET("api/asks/isRepeatAsk")
    Observable<AskRepeatResult> isRepeatAsk(@Query("title") String title);

    /**
     * description: 提交问题表单
     */
    @POST("api/v2/threads/addThreads")
    Observable<AskSubmitResult> saveQuestion(@Body AskSubmitInfo info);
}
