package com.ixvatro.commonbusiness;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixvatro.commonbusiness";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "2.2.8";
  public static final String BUSINESS_API = "https://api.newsapp.example/";
  public static final String GOV_API = "https://cms.newsapp.example/";
  public static final String APP_API = "https://api.newsapp.example/";
  public static final String PAY_API = "https://api.newsapp.example/";
  public static final String RED_PACKAGE_API = "https://api.newsapp.example/";
  public static final String SHARE_API = "https://share.newsapp.example/";
  public static final String IMAGE_SERVER = "https://api.newsapp.example/";
  public static final String PROJECT_CODE = "zgrd_10_201812";
  public static final String NBS_KEY = "";
  public static final String JPUSH_SCHEME = "mwshowzgrd";
  public static final String JPUSH_DETAIL_KEY = "zgrd_article_detail";
  public static final String JPUSH_HOST = "your-app-id.jgmlink.cn";
  public static final int GUIDE_PAGE_VERSION = 3;
}
