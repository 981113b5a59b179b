/*
 * Model for the comment editor. submitComment gets CommentApiService from the repository manager's
 * Retrofit services, posts the data, and applies the shared io_Main scheduler transformer before
 * returning the Observable to the presenter.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.comment.common.CommentApiService;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CommentEditModel extends BaseModel implements CommentEditContract.Model {
    @Inject
    public CommentEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult> submitComment(CommentSubmitData data) {
        // The Observable is cold, so nothing is sent until the caller subscribes.
        return mRepositoryManager.obtainRetrofitService(CommentApiService.class).submitComment(data).compose(RxSchedulers.io_Main());
    }
}
