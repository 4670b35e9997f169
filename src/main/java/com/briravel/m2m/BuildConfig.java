package com.briravel.m2m;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briravel.m2m.tv";
  public static final String BUILD_TYPE = "customer";
  public static final String FLAVOR = "stubtv";
  public static final int VERSION_CODE = 3043;
  public static final String VERSION_NAME = "1.7";
}
