/*
 * Tells Dagger that a request for LiveRoomContract.Model is met by the injectable LiveRoomModel.
 */
package com.ixvatro.live.di.module;

import com.ixvatro.live.mvp.contract.LiveRoomContract;
import com.ixvatro.live.mvp.model.LiveRoomModel;

import dagger.Binds;

@dagger.Module
public abstract class LiveRoomModule {

    @Binds
    abstract LiveRoomContract.Model bindMoel(LiveRoomModel model);
}
