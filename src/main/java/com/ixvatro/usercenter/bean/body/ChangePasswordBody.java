/*
 * Carries the old and new password text in two package-private fields that only the constructor
 * sets.
 */
package com.ixvatro.usercenter.bean.body;

/**
 * Password change body; both passwords arrive already RSA-encrypted.
 */
public class ChangePasswordBody {
    String oldPassword;
    String newPassword;

    public ChangePasswordBody(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
