/*
 * Dagger module binding SearchModel as the implementation injected wherever SearchContract.Model
 * is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.SearchContract;
import com.ixvatro.news.mvp.model.SearchModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchModule {

	@Binds
	abstract SearchContract.Model bindMoel(SearchModel model);

}
