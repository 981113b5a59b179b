/*
 * Dagger module binding ServiceIndexModel as the implementation injected wherever
 * ServiceIndexContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.ServiceIndexContract;
import com.ixvatro.news.mvp.model.ServiceIndexModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ServiceIndexModule {

	@Binds
	abstract ServiceIndexContract.Model bindMoel(ServiceIndexModel model);

}
