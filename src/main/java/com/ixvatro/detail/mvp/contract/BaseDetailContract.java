/*
 * Pairs a detail screen with its data source. The Model returns one RxJava Observable per kind of
 * detail or comment request, and the View receives each result through a matching callback.
 */
package com.ixvatro.detail.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;

import io.reactivex.Observable;

public interface BaseDetailContract {
    /**
     * REQ_CACHE's value 1 is compared with a comment page number in the model, so page 1 is the
     * page read through the cache.
     */
    int REQ_SERVER = 0;
    int REQ_CACHE = 1;

    interface View<T> extends IView {
        void onPaperDetailResult(PaperDetailResult result);
        void onRmrbPaperDetailResult(PaperDetailResult result);
        void onGovrDetailResult(GovDetailResult result);
        void onArticleDetailResult(ArticleDetailResult result);
        void onGetAskDetail(AskDetailResult result);
        /**
         * success and isLoadMore let the view tell a first comment page from a later one, and
         * result may be null after a failed request.
         */
        void onGetComment(boolean success, boolean isLoadMore, DetailCommentResult result);
    }

    /**
     * Each method returns a lazy Observable, so nothing is fetched until a presenter subscribes.
     */
    interface Model extends IModel {
        Observable<PaperDetailResult> getPaperDetail(String date, String articleId);
        Observable<PaperDetailResult> getRmrbPaperDetail(String articleId);
        Observable<GovDetailResult> getGovDetail(String articleId, String openId);
        Observable<ArticleDetailResult> getArticleDetail(String source, String articleId,
            String openId);
        Observable<AskDetailResult> getAskDetail(String articleId);
        Observable<DetailCommentResult> getComment(String topicId, String couponId, int page);
    }
}
