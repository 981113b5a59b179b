/*
 * Fragment-scoped model for the user's comment screen. Its three methods each get
 * CommentApiService from the repository manager and apply the shared io_Main scheduler
 * transformer. Two of them fetch pages of the user's own comments and of replies to them, using
 * the same nextId, lastId and sysCode arguments. The third deletes a comment.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.contract.MyCommentContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class MyCommentModel extends BaseModel implements MyCommentContract.Model {
    @Inject
    public MyCommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CommentListResult> getMyComment(String nextId, String lastId, String sysCode) {
        // The three arguments pass through in the same order to the own-comments endpoint.
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).getMyCommentList(nextId, lastId, sysCode).compose(RxSchedulers.<CommentListResult>io_Main());
    }

    @Override
    public Observable<CommentListResult> getReplyComment(String nextId, String lastId, String sysCode) {
        // Same arguments as getMyComment, but sent to the replies endpoint.
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).getReplyMyCommentList(nextId, lastId, sysCode).compose(RxSchedulers.<CommentListResult>io_Main());
    }

    @Override
    public Observable<BaseResult> deleteComment(String sysCode, String commentId) {
        // Takes sysCode first but forwards commentId first, then sysCode, to the API method.
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).deleteComment(commentId,sysCode).compose(RxSchedulers.<BaseResult>io_Main());
    }
}
