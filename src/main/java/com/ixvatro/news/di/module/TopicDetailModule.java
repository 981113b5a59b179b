/*
 * Dagger module binding TopicDetailModel as the implementation injected wherever
 * TopicDetailContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.model.TopicDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TopicDetailModule {

	@Binds
	abstract TopicDetailContract.Model bindMoel(TopicDetailModel model);

}
