/*
 * Dagger module that makes every request for the splash contract's Model resolve to SplashModel.
 */
package com.ixvatro.main.di.module;

import com.ixvatro.main.mvp.contract.SplashContract;
import com.ixvatro.main.mvp.model.SplashModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SplashModule {


   @Binds
   abstract SplashContract.Model bindMoel(SplashModel splashModel);

}
