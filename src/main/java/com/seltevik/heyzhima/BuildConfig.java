package com.seltevik.heyzhima;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seltevik.heyzhima";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "3.8.5";
  // Fields from build type: release
  public static final String QQ_API = "https://graph.qq.com/";
  public static final String WeChat_API = "https://api.weixin.qq.com/";
  public static final String API_BASE_RENT = "https://service.doorapp.example/";
  public static final String API_BASE = "https://service.doorapp.example/V3/";
  public static final String PHONE_BASE = "https://api.doorapp.example/";
  public static final String AD_API_BASE = "http://ad.doorapp.example/";
}
