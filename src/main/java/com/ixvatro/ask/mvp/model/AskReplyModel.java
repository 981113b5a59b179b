/*
 * Loads the field and domain lookup lists, cached with CACHE_NET under fixed keys, and pages of
 * replies, cached with NET_CACHE under a key built from the filters and offset, all through the
 * Retrofit API service.
 */
package com.ixvatro.ask.mvp.model;

import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskReplyContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class AskReplyModel extends BaseModel implements AskReplyContract.Model {

    @Inject
    public AskReplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AskFieldResult> getAskField() {
        Observable<AskFieldResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getFiledList();
        // Uses CACHE_NET, whereas AskEditStep2Model uses NET_CACHE for this request under the same
        // getAskField key.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.CACHE_NET,"getAskField").buildCache(AskFieldResult.class);
    }

    @Override
    public Observable<AskDomainResult> getAskDomain() {
        Observable<AskDomainResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getDomainList();
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.CACHE_NET,"getAskDomain").buildCache(AskDomainResult.class);
    }

    @Override
    public Observable<AskReplyResult> getAskReplyList(String type, String proId, String instId, String orgId, String catId, String offset, String limit) {
        // Empty or null ids are sent as null, and they are passed in the order proId, catId,
        // orgId, instId.
        Observable<AskReplyResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getAskReplyList(type,
                TextUtils.isEmpty(proId)?null:proId,
                TextUtils.isEmpty(catId)?null:catId,
                TextUtils.isEmpty(orgId)?null:orgId,
                TextUtils.isEmpty(instId)?null:instId,
                offset,
                limit);
        // The key uses the raw ids and leaves out limit. Type "1", proId "5", other ids empty and
        // offset "0" give getAskReplyList150, while a null id adds the text null.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"getAskReplyList"+type+proId+instId+orgId+catId+offset).buildCache(AskReplyResult.class);
    }
}
