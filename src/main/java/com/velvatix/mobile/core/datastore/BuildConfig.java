package com.velvatix.mobile.core.datastore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.velvatix.mobile.core.datastore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "talkradio";
  public static final String ENVIRONMENT = "prod";
  public static final String FLAVOR_NAME = "talkradioProd";
}
