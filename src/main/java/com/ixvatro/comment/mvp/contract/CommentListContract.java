/*
 * MVP contract for a comment list: the Model returns one page of comments as an Observable, and
 * the View gets the first page and later pages through separate callbacks.
 */
package com.ixvatro.comment.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.comment.bean.CommentListResult;

import io.reactivex.Observable;

public interface CommentListContract {

    interface View extends IView {
        void onCommentListResult(CommentListResult data);

        void onCommentListMoreResult(CommentListResult data);
    }

    interface Model extends IModel {

        Observable<CommentListResult> getCommentList(String articleId, final String oid, String nextId, String lastId);
    }
}
