/*
 * Declares the live module's HTTP GET endpoints for Retrofit, each returning an RxJava Observable
 * that sends its request when subscribed. The detail call fills a path segment. Room and chat
 * calls come in pairs: one paged by pageToken and size, the other keyed by a time value.
 */
package com.ixvatro.live.common;

import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.bean.LiveRoomResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveApiService {
    /**
     * articleId replaces the {articleId} placeholder in the path, which Retrofit URL-encodes by
     * default.
     */
    @GET("api/v2/live/detail/{articleId}")
    Observable<LiveDetailResult> getLiveDetail(@Path(value = "articleId") String articleId);

    /**
     * @param articleId     articleId
     * @param positionToken positionToken
     * @param size          size
     */
    @GET("api/v2/live/liveRoomTalk")
    Observable<LiveRoomResult> getLiveRoom(
            @Query("articleId") String articleId,
            @Query("pageToken") String positionToken,
            @Query("size") String size
    );

    /**
     * Sends articleId and time as query parameters. Retrofit leaves out any query parameter whose
     * value is null.
     */
    @GET("api/v2/live/newLiveRoomTalk")
    Observable<LiveRoomResult> getNewLiveRoom(
            @Query("articleId") String articleId,
            @Query("time") String time
    );

    /**
     * 聊天室
     *
     * @param articleId     articleId
     * @param positionToken positionToken
     */
    @GET("api/v2/live/liveRoomComment")
    Observable<LiveRoomResult> getChatRoom(
            @Query("articleId") String articleId,
            @Query("pageToken") String positionToken,
            @Query("sysCode") String sysCode,
            @Query("order") String order,
            @Query("size") String size
    );

    /**
     * Same query as getNewLiveRoom plus sysCode.
     */
    @GET("api/v2/live/newLiveRoomComment")
    Observable<LiveRoomResult> getNewChatRoom(
            @Query("articleId") String articleId,
            @Query("time") String time,
            @Query("sysCode") String sysCode
    );
}
