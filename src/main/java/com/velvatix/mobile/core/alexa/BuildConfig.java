package com.velvatix.mobile.core.alexa;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.velvatix.mobile.core.alexa";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "talkradioProd";

  public static final String BRAND = "talkradio";

  public static final String ENVIRONMENT = "prod";
}
