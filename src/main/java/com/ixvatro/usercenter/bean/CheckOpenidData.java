/*
 * Carries a single hasThird string, returned as-is with no parsing.
 */
package com.ixvatro.usercenter.bean;

public class CheckOpenidData {
    private String hasThird;

    public String getHasThird() {
        return hasThird;
    }
}
