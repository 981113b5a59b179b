/*
 * Dagger module binding LocalModel as the implementation injected wherever LocalContract.Model is
 * requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.LocalContract;
import com.ixvatro.news.mvp.model.LocalModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LocalModule {

	@Binds
	abstract LocalContract.Model bindMoel(LocalModel model);

}
