package com.ixtevo.android.briowilv2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fr.ccei.briorcpluswifi";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.14";
  public static final int VERSION_CODE = 414;
}
