/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.jaldevex.android.amazinglocator;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String BUILD_TYPE = "debug";
}
