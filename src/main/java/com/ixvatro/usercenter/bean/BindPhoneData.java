/*
 * Holds the bind-phone response flag; isReLogin is true only when reLogin equals "1", so null
 * reads as false.
 */
package com.ixvatro.usercenter.bean;

public class BindPhoneData {
    private String reLogin;

    /**
     * 是否需要重新登陆
     */
    public boolean isReLogin() {
        return "1".equals(reLogin);
    }
}
