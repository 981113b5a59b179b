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

    @Override
    public Observable<NewsResult> getMainVideoList(int cacheMode,String columnId, String page) {
        Observable<NewsResult> mainVideoList = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getMainVideoList(columnId,page);
        // The cache key has only the column id, so all pages of one column share a single entry.
        return mRepositoryManager.obtainCacheService(mainVideoList,cacheMode,"main_video_list"+columnId).buildCache(NewsResult.class);
    }
}
