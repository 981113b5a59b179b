/*
 * Dagger module binding AudioCategoryModel as the implementation injected wherever
 * AudioCategoryContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.AudioCategoryContract;
import com.ixvatro.news.mvp.model.AudioCategoryModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AudioCategoryModule {

	@Binds
	abstract AudioCategoryContract.Model bindMoel(AudioCategoryModel model);

}
