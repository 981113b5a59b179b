/*
 * Dagger module binding NewsListModel as the implementation injected wherever
 * NewsListContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.news.mvp.model.NewsListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NewsListModule {

	@Binds
	abstract NewsListContract.Model bindMoel(NewsListModel model);

}
