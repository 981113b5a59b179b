/*
 * Pairs a model that fetches the audio category page as a NewsResult, taking no arguments, with a
 * view callback that receives the finished result.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * <pre>
 *     @desc  广播栏目Contract
 *
 * </pre>
 */

public interface AudioCategoryContract {
    interface Model extends IModel {
        Observable<NewsResult> getAudioCategory();
    }

    interface View extends IView {
        void onAudioCategoryResult(NewsResult categoryResult);
    }
}
