/*
 * Declares the HTTP calls of the comment service for Retrofit. There are three paged GET lists: an
 * article's comments by sysCode and articleId, a user's own comments, and replies to that user.
 * There is also a PUT on one comment's like path carrying likeOrNot, a POST with a
 * CommentSubmitData body, and a DELETE by comment id with the caller's openId. Each method returns
 * an RxJava Observable, so a request is made only when something subscribes. Paging uses the size
 * and pageToken query strings; Retrofit leaves out a query parameter whose value is null.
 */
package com.ixvatro.comment.common;

import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentApiService {
    /**
     * 获取文章评论列表
     */
    @GET("api/comments/{sysCode}/{articleId}")
    Observable<CommentListResult> getCommentList(
            @Path("sysCode") String sysCode,
            @Path("articleId") String articleId,
            @Query("size") String size,
            @Query("pageToken") String pageToken);

    /**
     * 获取我的评论列表
     *
     * @param userOpenId
     * @param size
     * @param pageToken
     * @return
     */
    @GET("api/comments/{userOpenId}/myComments")
    Observable<CommentListResult> getMyCommentList(
            @Path("userOpenId") String userOpenId,
            @Query("size") String size,
            @Query("pageToken") String pageToken);

    /**
     * 获取我的回复列表
     *
     * @param userOpenId
     * @param size
     * @param pageToken
     * @return
     */
    @GET("api/comments/{userOpenId}/reply_comments")
    Observable<CommentListResult> getReplyMyCommentList(
            @Path("userOpenId") String userOpenId,
            @Query("size") String size,
            @Query("pageToken") String pageToken);



    /**
     * 评论点赞
     *
     * @param commentId
     * @param likeOrNot
     */
    @PUT("api/comments/{commentId}/like")
    Observable<BaseResult> phraiseComment(@Path("commentId") String commentId, @Query("likeOrNot") String likeOrNot);
    /**
     * 提交评论
     *
     * @param data
     */
    @POST("api/comments")
    Observable<BaseResult> submitComment(@Body CommentSubmitData data);

    /**
     * 删除评论
     *
     * @param commentId
     * @param openId
     */
    @DELETE("api/comments/{commentId}")
    Observable<BaseResult> deleteComment(
            @Path("commentId") String commentId,
            @Query("openId") String openId
    );

}
