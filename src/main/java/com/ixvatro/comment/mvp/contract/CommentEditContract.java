/*
 * MVP contract for the comment editor: the Model submits CommentSubmitData as an Observable of
 * BaseResult, which the View receives through onSubmitCommentResult.
 */
package com.ixvatro.comment.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

public interface CommentEditContract {
    interface View extends IView {

        void onSubmitCommentResult(BaseResult result);

    }

    interface Model extends IModel {

        Observable<BaseResult> submitComment(CommentSubmitData data);

    }
}
