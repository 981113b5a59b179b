/*
 * Classifies a BaseGovResult by its code: 0 means success, -1 means the user has not subscribed,
 * and a null result counts as neither.
 */
package com.ixvatro.commonbusiness.utils;

import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

/**
 * 政务数据展示工具方法
 */
public class GovResultUtils {
    /**
     * 验证是否成功
     */
    public static boolean isOk(BaseGovResult govResult) {
        if (govResult == null)
            return false;
        return govResult.getCode() == 0;
    }

    /**
     * 是否为用户未订阅的情况（code == -1）
     */
    public static boolean isNoSubscribe(BaseGovResult govResult) {
        return govResult != null && -1 == govResult.getCode();
    }
}
