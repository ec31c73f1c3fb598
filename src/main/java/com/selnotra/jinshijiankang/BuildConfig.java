package com.selnotra.jinshijiankang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selnotra.jinshijiankang";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 224;
  public static final String VERSION_NAME = "2.2.4";
  public static final String UTSVersion = "36323246304242";
  public static final String OAK = "YOUR_OAK_PLACEHOLDER";
}
