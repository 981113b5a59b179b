/*
 * Implements the empty ExchangeResults Model interface with a class whose only code is the
 * injected constructor that hands the repository manager to BaseModel.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;

import javax.inject.Inject;

@ActivityScope
public class ExchangeResultsModel extends BaseModel implements ExchangeResultsContract.Model {
    @Inject
    public ExchangeResultsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
