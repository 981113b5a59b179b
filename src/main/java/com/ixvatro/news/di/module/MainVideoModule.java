/*
 * Dagger module binding MainVideoModel as the implementation injected wherever
 * MainVideoContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.MainVideoContract;
import com.ixvatro.news.mvp.model.MainVideoModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainVideoModule {

	@Binds
	abstract MainVideoContract.Model bindMoel(MainVideoModel model);

}
