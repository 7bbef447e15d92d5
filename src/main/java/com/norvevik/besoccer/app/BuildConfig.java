package com.norvevik.besoccer.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvevik.besoccer.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.5";
  // Field from default config.
  public static final int VERSION_CODE = 15;
}
