/*
 * Adds the user payload to BaseResult's status and message.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * Response of login, registration and user info; data holds the user and, after a login, the
 * Oauth tokens.
 */
public class LoginResult extends BaseResult {
    /**
     * Null until set.
     */
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }
}
