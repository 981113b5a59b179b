/*
 * Reads a BaseResult's codes: a non-negative top-level code or nested result code counts as OK, -2
 * at top level means an expired token, and null is neither.
 */
package com.ixvatro.commonbusiness.utils;

import com.ixvatro.commonbusiness.bean.BaseResult;

public class ResultUtil {
    public static boolean isOK(BaseResult baseResult){
        if (baseResult==null) return false;
        // Either code alone is enough; for example, a top-level code of -1 with a nested code of 0
        // is still OK.
        if (baseResult.getCode()>=0 || (baseResult.getResult()!=null && baseResult.getResult().getCode()>=0))
            return true;
        return false;
    }

    /**
     * 是否TOKEN过期
     */
    public static boolean isTokenExpired(BaseResult baseResult) {
        if (baseResult==null) return false;
        if (baseResult.getCode()==-2){
            return true;
        }
        return false;
    }
}
