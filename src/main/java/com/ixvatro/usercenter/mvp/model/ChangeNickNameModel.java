/*
 * Implements the nickname contract by returning UserManager.getUpdateNickNameObservable for the
 * given name. The repository manager is only passed to BaseModel, and this class applies no
 * scheduler.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ChangeNickNameModel extends BaseModel implements ChangeNickNameContract.Model {
    @Inject
    public ChangeNickNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Forwards the nickname unchanged; this class makes no check for empty or null names.
     */
    @Override
    public Observable<BaseResult> getUpdateNickNameObservable(String nickName) {
        return UserManager.getUpdateNickNameObservable(nickName);
    }
}
