/*
 * Dagger module that binds AskSelecProvinceModel wherever AskSelecProvinceContract.Model is
 * requested, with no provider method.
 */
package com.ixvatro.ask.di.module;

import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;
import com.ixvatro.ask.mvp.model.AskSelecProvinceModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AskSelecProvinceModule {

    @Binds
    abstract AskSelecProvinceContract.Model bindMoel(AskSelecProvinceModel model);
}
