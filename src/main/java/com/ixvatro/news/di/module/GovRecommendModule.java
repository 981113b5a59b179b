/*
 * Dagger module binding GovRecommendModel as the implementation injected wherever
 * GovRecommendContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.GovRecommendContract;
import com.ixvatro.news.mvp.model.GovRecommendModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GovRecommendModule {

	@Binds
	abstract GovRecommendContract.Model bindMoel(GovRecommendModel model);

}
