package com.solmevio.hctracker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.solmevio.hctracker";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 60;

  public static final String VERSION_NAME = "5.0.0";

  public static final long TIMESTAMP = 1791035429122L;
}
