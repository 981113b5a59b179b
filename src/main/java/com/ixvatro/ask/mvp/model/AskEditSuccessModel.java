/*
 * Model for the edit-success screen that adds no requests of its own; it only hands the injected
 * repository manager to BaseModel so it can be supplied wherever the contract's Model is needed.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;

import javax.inject.Inject;

@ActivityScope
public class AskEditSuccessModel extends BaseModel implements AskEditSuccessContract.Model {

    @Inject
    public AskEditSuccessModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
