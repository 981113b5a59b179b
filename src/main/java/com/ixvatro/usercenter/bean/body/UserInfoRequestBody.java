/*
 * Request payload carrying an openid and an int type, both fixed at construction.
 */
package com.ixvatro.usercenter.bean.body;

public class UserInfoRequestBody {
    String openid;
    int type;



    public UserInfoRequestBody(String openid, int type){
        this.openid = openid;
        this.type = type;
    }
}
