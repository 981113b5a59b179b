/*
 * Supplies detail and comment data. Each method obtains DetailApiService from the repository
 * manager and builds the request. Detail requests are always wrapped in a NET_CACHE cache whose
 * key is built by joining a prefix with the arguments. getComment is the one method that composes
 * RxSchedulers.io_Main() onto the request, and it caches only page 1, returning later pages
 * straight from the service.
 */
package com.ixvatro.detail.mvp.model;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;
import com.ixvatro.detail.common.DetailApiService;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BaseDetailModel extends BaseModel implements BaseDetailContract.Model {

    /**
     * Set by field injection after the constructor returns, so it is still null while the
     * constructor runs.
     */
    @Inject Application mApplication;

    @Inject public BaseDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public Observable<ArticleDetailResult> getArticleDetail(String source, String articleId,
        String openId) {
        // Only articleId reaches the service call; source and openId shape the cache key alone.
        Observable observable = mRepositoryManager.obtainRetrofitService(
            DetailApiService.class)
            .getArticleDetail(articleId);
        // The key parts are joined with no separator, e.g. source "a", articleId "12", openId "x"
        // give "detaila12x"; a null part adds the text "null".
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"detail"+source+articleId+openId)
            .buildCache(ArticleDetailResult.class);
    }

    @Override public Observable<PaperDetailResult> getPaperDetail(String date, String articleId) {
        Observable observable = mRepositoryManager.obtainRetrofitService(
            DetailApiService.class)
            .getPaperDetail(date, articleId);
        // With date "0101" and articleId "7" the key is "paperdetail01017", so each date and
        // article pair gets its own cache entry.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"paperdetail"+date+articleId)
            .buildCache(PaperDetailResult.class);
    }

    @Override
    public Observable<GovDetailResult> getGovDetail(String articleId, String openId) {
        Observable observable = mRepositoryManager.obtainRetrofitService(
            DetailApiService.class)
            .getGovDetail(articleId);
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"govdetail"+articleId)
            .buildCache(GovDetailResult.class);
    }

    @Override public Observable<AskDetailResult> getAskDetail(String articleId) {
        Observable observable = mRepositoryManager.obtainRetrofitService(
            DetailApiService.class)
            .getAskDetail(articleId);
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"askdetail"+articleId)
            .buildCache(AskDetailResult.class);
    }

    @Override
    public Observable<PaperDetailResult> getRmrbPaperDetail(String encryptId) {
        Observable observable = mRepositoryManager.obtainRetrofitService(
            DetailApiService.class)
            .getRmrbPaperDetail(encryptId);
        // The key holds encryptId alone, e.g. "rmrbdetail" followed by the id as given.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"rmrbdetail"+encryptId)
            .buildCache(PaperDetailResult.class);
    }

    @Override
    public Observable<DetailCommentResult> getComment(String topicId, String couponId, int pageNo) {
        // io_Main() is applied before any cache wrapping, so the cached first page and the direct
        // later pages both carry the same scheduler setup.
        Observable observable =
            mRepositoryManager.obtainRetrofitService(DetailApiService.class).getTopicCouponComment(topicId, couponId,"20", pageNo).compose(RxSchedulers.io_Main());
        // Only the first page goes through the cache
        if (BaseDetailContract.REQ_CACHE == pageNo) {
            // For topicId "9" the key is "topic_coupon_comment_id_9", so one cache entry is kept
            // per topic.
            return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "topic_coupon_comment_id_" + topicId)
                .buildCache(DetailCommentResult.class);
        }
        // Every page number other than 1, including 0 or a negative value, takes this uncached
        // path.
        return observable;
    }
}
