package com.example.administrator.excelthetutorial;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.administrator.excelthetutorial";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "other";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "2.7";
  public static final boolean IS_HUAWEI = false;
}
