package com.cs.unitysdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cs.unitysdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "galegame";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
