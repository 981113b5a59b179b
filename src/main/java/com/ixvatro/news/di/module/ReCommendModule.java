/*
 * Dagger module binding ReCommendModel as the implementation injected wherever
 * ReCommendContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.news.mvp.model.ReCommendModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ReCommendModule {

	@Binds
	abstract ReCommendContract.Model bindMoel(ReCommendModel model);

}
