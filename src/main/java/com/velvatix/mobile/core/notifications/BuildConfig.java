package com.velvatix.mobile.core.notifications;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "stationone";

  public static final String FLAVOR_ENVIRONMENT = "prod";

  public static final String FLAVOR_NAME = "stationoneProd";

  public static final String APP_ID = "YOUR_APP_ID";

  public static final String PACKAGE_NAME = "com.velvatix.mobile.core.notifications";
}
