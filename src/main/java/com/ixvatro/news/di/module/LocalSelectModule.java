/*
 * Dagger module binding LocalSelectModel as the implementation injected wherever
 * LocalSelectContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.model.LocalSelectModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LocalSelectModule {

	@Binds
	abstract LocalSelectContract.Model bindMoel(LocalSelectModel model);

}
