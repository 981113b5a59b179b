/*
 * Carries an OauthData payload, settable and readable, on top of BaseResult.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class RefreshTokenResult extends BaseResult {
    private OauthData data;

    public OauthData getData() {
        return data;
    }

    public void setData(OauthData data) {
        this.data = data;
    }
}
