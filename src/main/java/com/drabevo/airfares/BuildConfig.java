package com.drabevo.airfares;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevo.airfares";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "m360";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.3.1";
  public static final boolean DEBUG_LOG = false;
}
