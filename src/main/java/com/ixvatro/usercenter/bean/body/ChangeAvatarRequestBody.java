/*
 * Request payload with avatar, openid and an int type, fixed at construction and exposed through
 * no accessors.
 */
package com.ixvatro.usercenter.bean.body;

public class ChangeAvatarRequestBody {
    String avatar;
    String openid;
    int type;



    public ChangeAvatarRequestBody(String avatar, String openid, int type){
        this.avatar = avatar;
        this.openid = openid;
        this.type = type;
    }
}
