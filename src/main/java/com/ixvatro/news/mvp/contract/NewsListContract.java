/*
 * Declares a general news list: the view receives every result through one callback, while the
 * model offers several fetches (news, video, live notice, live review, live list, help and card
 * lists) that all return NewsResult, so one view can show any of them.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

public interface NewsListContract  {
    // 对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        //刷新联网数据
        void returnNewsListData(NewsResult result);
    }

    // Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface  Model extends IModel {
        Observable<NewsResult> getNewsListData(int everyPageCount, String firstSubChannelId,String content_id,String recommend_pos_id,String list_params,String offset);
        Observable<NewsResult> geVideoListData(int cacheType, String pageToken, String size);
        Observable<NewsResult> getLiveNoticeData(int cacheType,String id,String pageNum,String pageSize);
        /**
         * Review lists page by page number, as the notice list does.
         */
        Observable<NewsResult> getLiveReviewData(int cacheType,String id, String pageNum,String pageSize);
        /**
         * Takes no page arguments, unlike the notice and review fetches above.
         */
        Observable<NewsResult> getLiveListData(int cacheTtype,String liveItemType);
        Observable<NewsResult> getMyHelp(String cityCode,String type,String categoryId);
        Observable<NewsResult> getCardListData(int cacheType, String categoryId, String topicNum, String end);
    }
}
