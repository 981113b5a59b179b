/*
 * Dagger module binding TikTokModel as the implementation injected wherever TikTokContract.Model
 * is requested.
 */
package com.ixvatro.news.di.module;

import com.ixvatro.news.mvp.contract.TikTokContract;
import com.ixvatro.news.mvp.model.TikTokModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TikTokModule {

	@Binds
	abstract TikTokContract.Model bindMoel(TikTokModel model);

}
