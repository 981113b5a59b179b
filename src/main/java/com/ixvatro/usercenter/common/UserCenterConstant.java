/*
 * Shared constants for the user center: the account server base URL, the login public key,
 * CLIENT_ID and CLIENT_SECRECT, and the result codes the server returns.
 */
package com.ixvatro.usercenter.common;

public class UserCenterConstant {
    /**
     * The trailing slash is needed, because Retrofit requires a base URL to end with one before
     * relative paths are appended.
     */
    public static final String USERCENTER_API = "https://user.newsportal.example/";
    public static final String LOGIN_RSA_PUBKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBW2/SxRhuRW8+E2LZK0iwbg8vZmSgzXcU2pvSxt1BBjToEhyhf4M6SHkLTHlIMVEUgioI2P7FJfgqkyITZZpTQm75pn40jgdx5H+tqvmnfDqz3SXtrbJrWY0rHxNud2vNYS+9TRBpM+Pon6KyEB9umU56KRs0iBlGTaPnCOsoewIDAQAB";
    /**
     * UserProvider.refreshUserInfo compares result codes against FAIL_CODE_TOKEN (-2) to decide
     * when a token refresh is needed.
     */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRECT = "YOUR_CLIENT_SECRET";

    /**
     * access_token过期
     */
    public static final int FAIL_CODE_TOKEN = -2;
    /**
     * 验证码错误
     */
    public static final int ERIFYCODE_INCORRECT = -1005;
    /**
     * 验证码超时
     */
    public static final int ERIFYCODE_TIME_OUT = -1006;
    /**
     * 已经被绑定
     */
    public static final int HAVE_BE_BIND = -1007;

    /**
     * 手机号错误
     */
    public static final int PHONE_INCORRECT = -1009;
}
