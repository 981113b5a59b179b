/*
 * Paper detail response whose record may arrive under either a data or an item key.
 */
package com.ixvatro.detail.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class PaperDetailResult extends BaseResult {

    private PaperDetailData data;
    private PaperDetailData item;

    public PaperDetailData getData() {
        // item wins when non-null, which hides anything setData stored.
        if (item != null)
            return item;
        return data;
    }

    public void setData(PaperDetailData data) {
        this.data = data;
    }

}
