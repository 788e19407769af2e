package com.eltenex.bookplate;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltenex.bookplate";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "v1.0.2";
  public static final String BASE_URL = "http://203.0.113.1";
}
