/*
 * Holds the repository manager until onDestroy clears it; after that, a model must not reach the
 * network or the cache.
 */
package com.ixvatro.arms.mvp;

import com.ixvatro.arms.integration.IRepositoryManager;

/**
 * A model that reaches the network and the cache through the app's repository manager.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
