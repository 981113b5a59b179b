/*
 * Model for a comment list. getCommentList forwards its four arguments, in order, to
 * CommentApiService from the repository manager and applies the shared io_Main scheduler
 * transformer to the resulting Observable.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CommentListModel extends BaseModel implements CommentListContract.Model {
    @Inject
    public CommentListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CommentListResult> getCommentList(String articleId, String oid, String nextId, String lastId) {

        // nextId and lastId fill the API's third and fourth parameters unchanged.
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).getCommentList(articleId, oid, nextId, lastId).compose(RxSchedulers.<CommentListResult>io_Main());
    }
}
