/*
 * MVP contract for the user's comment screen. The Model fetches comments the user wrote and
 * replies to them, both paged by nextId and lastId and filtered by sysCode, and deletes a comment.
 * The View has one callback for the first page, further pages and deletion.
 */
package com.ixvatro.comment.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface MyCommentContract {


     interface View extends IView {

        void onGetCommentResult(CommentListResult data);

        void onDeleteCommentResult(BaseResult result);

        void onGetMoreCommentResult(CommentListResult result);

    }

     interface Model extends IModel {
        
         Observable<CommentListResult> getMyComment(String nextId, String lastId, String sysCode);

        Observable<CommentListResult> getReplyComment(String nextId, String lastId,String sysCode);

        /**
         * Takes sysCode first and commentId second.
         */
        Observable<BaseResult> deleteComment(String sysCode, String commentId);

    }
}
