/*
 * Dagger module binding GovSubNewsModel as the implementation injected wherever
 * GovSubNewsContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.GovSubNewsContract;
import com.ixvatro.news.mvp.model.GovSubNewsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovSubNewsModule {

	@Binds
	abstract GovSubNewsContract.Model bindMoel(GovSubNewsModel model);

}
