/*
 * Fetches the main video list for an id and page through the Retrofit service, then wraps that
 * request in the repository manager's cache layer, so the Observable returned to the caller may
 * come from the network or the cache depending on cacheMode.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.VideoListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class VideoListModel extends BaseModel implements VideoListContract.Model {
    @Inject
    public VideoListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getVideoList(int cacheMode,String id, String page) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getMainVideoList(id, page);
        // The cache key joins a fixed prefix with id only, so for id "7" the key is
        // "main_video_list7" and every page of that id shares the one key.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "main_video_list" +  id)
                .buildCache(NewsResult.class);
    }
}
