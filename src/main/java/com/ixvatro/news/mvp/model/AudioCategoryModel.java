/*
 * Builds the audio category page: it fetches an AudioCategoryResult, turns its recommend and
 * category sections into one ordered NewsData list of title, item and more rows tagged with
 * view-holder names, and passes the mapped stream to the cache service with the NET_CACHE policy
 * under a fixed key. A section whose list is missing or empty adds no rows.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.AudioCategoryResult;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.AudioCategoryContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Injected with the repository manager, which BaseModel keeps and which is used below as
 * mRepositoryManager.
 */
@FragmentScope
public class AudioCategoryModel extends BaseModel implements AudioCategoryContract.Model {
    @Inject
    public AudioCategoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getAudioCategory() {
        Observable<NewsResult> audioCategory = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getAudioCategory()
                .map(new Function<AudioCategoryResult, NewsResult>() {
                    @Override
                    public NewsResult apply(AudioCategoryResult audioCategoryResult) throws Exception {
                        if (audioCategoryResult != null) {
                            NewsResult allNewsList = new NewsResult();
                            allNewsList.setCode(audioCategoryResult.getCode());
                            allNewsList.setPage(audioCategoryResult.getPage());
                            NewsGroup group = new NewsGroup();
                            ArrayList<NewsData> tempAllList = new ArrayList<>();
                            // With no data, the group still gets an empty list, so code and page
                            // come through with zero rows.
                            if (audioCategoryResult.getData() != null) {

                                // 精选推荐
                                if (audioCategoryResult.getData().getRecommend() != null
                                        && CheckUtils.isNoEmptyList(audioCategoryResult.getData().getRecommend().getList())) {
                                    // The group's category info is taken from the recommend
                                    // section only; the category section never sets it.
                                    group.setCategoryInfo(audioCategoryResult.getData().getRecommend().getCategoryInfo());
                                    NewsData recommendTitle = new NewsData();
                                    recommendTitle.setListTitle("精选推荐");
                                    recommendTitle.setViewType("BaseTypeAudioTitleViewHolder");
                                    tempAllList.add(recommendTitle);

                                    // Items are retagged in place and the same objects are then
                                    // appended, so the response list and the page share them.
                                    for (NewsData newsData : audioCategoryResult.getData().getRecommend().getList()) {
                                        newsData.setViewType("BaseTypeAudioType1ViewHolder");
                                    }
                                    tempAllList.addAll(audioCategoryResult.getData().getRecommend().getList());

                                    // Adds a more row only when count is above 5: a count of 8
                                    // adds one, a count of 5 adds none. The more row carries the
                                    // recommend category info.
                                    if (audioCategoryResult.getData().getRecommend().getCount() > 5) {
                                        NewsData recommendMore = new NewsData();
                                        recommendMore.setViewType("BaseTypeAudioMoreViewHolder");
                                        recommendMore.setCategoryInfo(audioCategoryResult.getData().getRecommend().getCategoryInfo());
                                        tempAllList.add(recommendMore);
                                    }
                                }

                                // 栏目
                                if (audioCategoryResult.getData().getCategory() != null
                                        && CheckUtils.isNoEmptyList(audioCategoryResult.getData().getCategory().getList())) {
                                    // The column section gets a title row but never a more row,
                                    // whatever its size.
                                    NewsData categoryTitle = new NewsData();
                                    categoryTitle.setListTitle("精选栏目");
                                    categoryTitle.setViewType("BaseTypeAudioTitleViewHolder");
                                    tempAllList.add(categoryTitle);

                                    // Each column item is tagged as a subject row before it is
                                    // appended after the recommend block.
                                    for (NewsData newsData : audioCategoryResult.getData().getCategory().getList()) {
                                        newsData.setViewType("BaseTypeAudioSubjectViewHolder");
                                    }
                                    tempAllList.addAll(audioCategoryResult.getData().getCategory().getList());
                                }
                            }

                            group.setList(tempAllList);
                            allNewsList.setData(group);
                            return allNewsList;
                        }
                        return null;
                    }
                });


        // getAudioCategory takes no cache type, so the policy is fixed to NET_CACHE and the key is
        // the constant getAudioCategory.
        return mRepositoryManager.obtainCacheService(audioCategory, RxCacheUtil.NET_CACHE, "getAudioCategory").buildCache(NewsResult.class);
    }
}
