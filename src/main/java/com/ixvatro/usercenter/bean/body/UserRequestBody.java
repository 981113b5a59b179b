/*
 * One shared request payload for account operations: registration, password login, password reset,
 * code login, phone binding and verification-code requests. Each static factory starts from an
 * empty body and fills only the fields its operation uses, leaving the rest null or zero. The
 * verify-code factory also stamps the current time and an MD5 signature, while the other factories
 * take client credentials from the caller or leave them unset.
 */
package com.ixvatro.usercenter.bean.body;

import com.tencent.smtt.utils.Md5Utils;

public class UserRequestBody {
    String loginName;
    String phone;
    String phoneValidateCode;
    //密码
    String password;


    /**
     * Used by the password-reset and phone-binding bodies; the login and registration bodies send
     * their code in phoneValidateCode instead.
     */
    String code;
    String client_id;
    String client_secret;
    long timestamp;
    String sign;
    String passwordok;
    String t;
    int client_type;

    /**
     * Stored as text; the register and login factories convert their int argument, while the
     * verify-code factory passes a string through.
     */
    String type;

    String hasThird;
    String flag;

    /**
     * Only the verify-code factory sets this field.
     */
    String validateCode;


    /**
     * Registration body; type is stored as its decimal text, e.g. 1 becomes "1".
     */
    public static UserRequestBody createRegisterRequestBody(String loginName, String password,
                                                            String client_id,String client_secret,
                                                            String phoneValidateCode,
                                                            int client_type, int type){
        UserRequestBody body = new UserRequestBody();
        body.loginName = loginName;
        body.password = password;
        body.client_id = client_id;
        body.client_secret = client_secret;
        body.phoneValidateCode = phoneValidateCode;
        body.client_type = client_type;
        body.type = type + "";
        return body;
    }

    /**
     * Password login body; same fields as registration except phoneValidateCode, which stays null.
     */
    public static UserRequestBody createLoginRequestBody(String loginName, String password,
                                                         String client_id,String client_secret,
                                                         int client_type, int type){
        UserRequestBody body = new UserRequestBody();
        body.loginName = loginName;
        body.password = password;
        body.client_id = client_id;
        body.client_secret = client_secret;
        body.client_type = client_type;
        body.type = type+ "";
        return body;
    }

    /**
     * Password reset body; client credentials, client_type and type stay unset.
     */
    public static UserRequestBody createFindPwdRequestBody(String code, String password,
                                                         String passwordok,String phone){
        UserRequestBody body = new UserRequestBody();
        body.code = code;
        body.password = password;
        body.passwordok = passwordok;
        body.phone = phone;
        return body;
    }


    /**
     * 验证码登录 body
     */
    public static UserRequestBody createPhoneLoginRequestBody(String client_id, String client_secret,
                                                              String loginName, String phoneValidateCode){
        // client_type stays 0 and type stays null here, unlike the password login body.
        UserRequestBody body = new UserRequestBody();
        body.client_id = client_id;
        body.client_secret = client_secret;
        body.loginName = loginName;
        body.phoneValidateCode = phoneValidateCode;
        return body;
    }



    /**
     * 绑定电话
     */
    public static UserRequestBody createBindPhoneRequestBody(String phone, String code,
                                                             String hasThird){
        // Phone binding sends its code in code, as the reset body does, along with the hasThird
        // flag.
        UserRequestBody body = new UserRequestBody();
        body.phone = phone;
        body.code = code;
        body.hasThird = hasThird;
        return body;
    }



    /**
     * Builds a signed verification-code request; the client credentials and client_type 2 are
     * fixed here instead of being passed in.
     */
    public static UserRequestBody createVerifyCodeBody(String flag, String phone, String t, String validateCode,String hasThird,String type){
        // This one millisecond value feeds the signature and is also sent as timestamp, so the two
        // always agree.
        long l = System.currentTimeMillis();
        // sign = MD5(phone + salt + flag + timestamp)
        String sign = phone + "YOUR_SIGN_SALT" + flag + l;
        // The parts are joined with no separators before hashing, e.g. phone, salt, flag and time
        // follow one another directly.
        sign = Md5Utils.getMD5(sign);
        UserRequestBody body = new UserRequestBody();
        body.phone = phone;
        body.flag = flag;
        body.hasThird = hasThird;
        body.type = type;
        body.client_id = "YOUR_CLIENT_ID";
        body.client_secret = "YOUR_CLIENT_SECRET";
        body.client_type = 2;
        body.sign = sign;
        body.timestamp = l;
        body.validateCode = validateCode;
        body.t = t;
        return body;
    }

}
