/*
 * Compile-time constants for a release build: package name, version code 114 with name 4.3.7, an
 * empty flavor, and logging and debug switches that are both off.
 */
package com.norralix.app;

public final class AppConfig {
  public static final String PACKAGE_NAME = "com.norralix.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 114;
  public static final String VERSION_NAME = "4.3.7";
  public static final boolean LOG_ENABLED = false;
  public static final boolean DEBUG = false;
}
