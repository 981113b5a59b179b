/*
 * Attaches a settable MyCollectionData payload to the BaseResult fields.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class MyCollectionResult extends BaseResult {
    private MyCollectionData data;

    public MyCollectionData getData() {
        return data;
    }

    public void setData(MyCollectionData data) {
        this.data = data;
    }
}
