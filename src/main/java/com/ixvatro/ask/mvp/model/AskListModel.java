/*
 * Backs the question list: getAskListData fetches a page filtered by title, highlights each
 * subject and caches the page under a key built from the arguments, with a cache policy the caller
 * chooses. It also loads the field list with NET_CACHE and submits a question with no cache.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.common.AskApiService;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@FragmentScope
public class AskListModel extends BaseModel implements AskListContract.Model {

    @Inject
    public AskListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * cacheType goes unchanged to obtainCacheService, so each caller picks the policy for each
     * page instead of the fixed NET_CACHE used elsewhere in this class.
     */
    @Override
    public Observable<AskListResult> getAskListData(int cacheType,String tag, String pageNumber, String pageSize, String sortType, String orderType,String title) {
        // Only pageNumber, pageSize and title go to the server. sortType and orderType only change
        // the cache key.
        Observable<AskListResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getAskList(pageNumber, pageSize, title).
                map(new Function<AskListResult, AskListResult>() {
                    @Override
                    public AskListResult apply(AskListResult result) throws Exception {
                        // A null result or a null data list is returned as it came, and the loop
                        // is skipped.
                        if(result !=null && result.getData() !=null){
                            for (AskNewsData val:result.getData()) {
                                // The map sits inside the observable handed to the cache service,
                                // so whatever it emits already carries the highlighted subjects.
                                val.setSubject(StringUtils.highlightText(val.getSubject()));
                            }
                        }
                        return result;
                    }
                });
        // The key leaves out pageSize and title. For example, tag "a", sort "1", order "2", page
        // "3" gives "asklista123" for every title, so searches for different titles share the
        // entry of their page.
        return mRepositoryManager.obtainCacheService(observable, cacheType,"asklist"+tag+sortType+orderType+pageNumber).buildCache(AskListResult.class);
    }

    @Override
    public Observable<AskFieldResult> getAskFiled() {
        Observable<AskFieldResult> observable = mRepositoryManager.obtainRetrofitService(AskApiService.class).getFiledList();
        // Uses the fixed key askfiled, a different string from the getAskField key that other
        // models use for this same request.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE,"askfiled").buildCache(AskFieldResult.class);
    }

    @Override
    public Observable<AskSubmitResult> submitInfo(AskSubmitInfo info) {
        // Same call as AskEditStep1Model.submitInfo, with the io_Main transformer and nothing
        // cached.
        return mRepositoryManager.obtainRetrofitService(AskApiService.class).saveQuestion(info).compose(RxSchedulers.<AskSubmitResult>io_Main());
    }
}
