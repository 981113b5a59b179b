/*
 * Request payload of five strings; the class declares no constructor, so the static factory fills
 * them.
 */
package com.ixvatro.usercenter.bean.body;

public class IntegralRequestBody {
    String code;
    String loginName;
    String nickName;
    String url;
    String userOpenId;



    /**
     * Watch the parameter order: url comes before nickName, unlike the order of the fields.
     */
    public static IntegralRequestBody createIntegralRequestBody(String code, String loginName, String url, String nickName, String userOpenId){
        IntegralRequestBody body = new IntegralRequestBody();
        body.code = code;
        body.loginName = loginName;
        body.url = url;
        body.nickName = nickName;
        body.userOpenId = userOpenId;
        return body;
    }
}
