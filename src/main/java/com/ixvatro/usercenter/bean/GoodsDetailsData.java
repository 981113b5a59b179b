/*
 * Extends BaseResult with one item of the ItemBean type nested in IntegralForGiftsData, which can
 * be read and replaced through its getter and setter.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 商品详情
 */
public class GoodsDetailsData extends BaseResult {
    private IntegralForGiftsData.ItemBean item;

    public IntegralForGiftsData.ItemBean getItem() {
        return item;
    }

    public void setItem(IntegralForGiftsData.ItemBean item) {
        this.item = item;
    }

}
