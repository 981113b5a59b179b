/*
 * Implements the avatar contract by forwarding the image string to
 * UserManager.getChangeAvatarObservable and returning that Observable. The repository manager goes
 * only to BaseModel.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.EditUserInfoContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class EditUserInfoModel extends BaseModel implements EditUserInfoContract.Model {
    @Inject
    public EditUserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Names the parameter imagePath, while the contract calls it imageUrl. The value passes
     * through unchanged either way.
     */
    @Override
    public Observable<BaseResult> getChangeAvatarObservable(String imagePath) {

        return UserManager.getChangeAvatarObservable(imagePath);
    }
}
