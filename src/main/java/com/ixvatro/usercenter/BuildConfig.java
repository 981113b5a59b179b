package com.ixvatro.usercenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixvatro.usercenter";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String CLIENT_SECRECT = "YOUR_CLIENT_SECRET";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "2.2.8";
  public static final String LOGIN_RSA_PUBKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBW2/SxRhuRW8+E2LZK0iwbg8vZmSgzXcU2pvSxt1BBjToEhyhf4M6SHkLTHlIMVEUgioI2P7FJfgqkyITZZpTQm75pn40jgdx5H+tqvmnfDqz3SXtrbJrWY0rHxNud2vNYS+9TRBpM+Pon6KyEB9umU56KRs0iBlGTaPnCOsoewIDAQAB";
  public static final String USERCENTER_API = "https://usercenter.example/";
}
