/*
 * Dagger module binding AskListNewsModel as the implementation injected wherever
 * AskListNewsContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.model.AskListNewsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AskListNewsModule {

	@Binds
	abstract AskListNewsContract.Model bindMoel(AskListNewsModel model);

}
