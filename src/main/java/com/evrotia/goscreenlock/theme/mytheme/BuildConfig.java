package com.evrotia.goscreenlock.theme.mytheme;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evrotia.goscreenlock.theme.packofthemes.romanticpinkhearts";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PinkHearts_GOLockerTheme";
  public static final int VERSION_CODE = 2180730;
  public static final String VERSION_NAME = "3.0";
}
