/*
 * Dagger module binding QuXianModel as the implementation injected wherever QuXianContract.Model
 * is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.QuXianContract;
import com.ixvatro.news.mvp.model.QuXianModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class QuXianModule {

	@Binds
	abstract QuXianContract.Model bindMoel(QuXianModel model);

}
