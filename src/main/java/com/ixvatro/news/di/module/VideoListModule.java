/*
 * Dagger module binding VideoListModel as the implementation injected wherever
 * VideoListContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.model.VideoListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class VideoListModule {

	@Binds
	abstract VideoListContract.Model bindMoel(VideoListModel model);

}
