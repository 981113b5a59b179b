/*
 * Dagger module binding AudioSubjectModel as the implementation injected wherever
 * AudioSubjectContract.Model is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.model.AudioSubjectModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AudioSubjectModule {

	@Binds
	abstract AudioSubjectContract.Model bindMoel(AudioSubjectModel model);

}
