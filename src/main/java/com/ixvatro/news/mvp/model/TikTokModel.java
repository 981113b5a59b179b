/*
 * Loads pages of the main video feed by page token and size, and caches each page in the mode the
 * caller chooses.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.TikTokContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TikTokModel extends BaseModel implements TikTokContract.Model {
    @Inject
    public TikTokModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Only the token goes into the key, not size, so the same token requested with another size
     * hits the same entry.
     */
    @Override
    public Observable<NewsResult> getMainVideoList(int cacheType,String pageToken, String size) {
        Observable<NewsResult> mainVideoList = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getMainVideoList(pageToken,size);
        // The cache key is the page token, so each page has its own entry.
        return mRepositoryManager.obtainCacheService(mainVideoList,cacheType,"main_video_list"+pageToken).buildCache(NewsResult.class);
    }
}
