/*
 * Request payload whose single field is spelled nickname, all lowercase, and is set from the
 * constructor argument.
 */
package com.ixvatro.usercenter.bean.body;

public class NickNameUpdateBody {
    String nickname;

    public NickNameUpdateBody(String nickName){
        this.nickname = nickName;
    }

}
