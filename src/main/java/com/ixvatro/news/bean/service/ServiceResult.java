/*
 * Response for the service square: the base result status plus one ServiceAll stored under the
 * field name item.
 */
package com.ixvatro.news.bean.service;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class ServiceResult extends BaseResult {
    private ServiceAll item;

    /**
     * Exposes the item field under the name getData.
     */
    public ServiceAll getData() {
        return item;
    }
}
