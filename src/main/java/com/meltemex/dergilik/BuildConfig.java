package com.meltemex.dergilik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.arneca.dergilik.main3x";
  public static final String BUILD_TYPE = "sysabexRelease";
  public static final String FLAVOR = "dergilik";
  public static final int VERSION_CODE = 517;
  public static final String VERSION_NAME = "5.9";
}
