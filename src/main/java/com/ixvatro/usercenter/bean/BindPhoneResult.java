/*
 * Adds a read-only BindPhoneData payload to the BaseResult fields.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class BindPhoneResult extends BaseResult {
    private BindPhoneData data;

    public BindPhoneData getData() {
        return data;
    }
}
