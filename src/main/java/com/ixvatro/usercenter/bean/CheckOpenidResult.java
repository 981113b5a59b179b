/*
 * Adds a CheckOpenidData payload, with only a getter here, to BaseResult.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class CheckOpenidResult extends BaseResult {
    private CheckOpenidData data;

    public CheckOpenidData getData() {
        return data;
    }
}
