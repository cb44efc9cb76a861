package com.wd.mobile.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "talkradio";

  public static final String LIBRARY_PACKAGE_NAME = "com.wd.mobile.core";

  public static final String USER_SIGNOUT_DEV_URL = "https://mypreferences.staging.brand-one.example/logout";

  public static final String USER_SIGNOUT_URL = "https://mypreferences.brand-one.example/logout";

  public static final String PREFERENCES_DEV_URL = "https://mypreferences.staging.brand-one.example";

  public static final String PREFERENCES_URL = "https://mypreferences.brand-one.example";

  public static final String TIMES_USER_SIGNOUT_DEV_URL = "https://mypreferences.staging-brand-two.example/logout";

  public static final String TIMES_USER_SIGNOUT_URL = "https://mypreferences.brand-two.example/logout";

  public static final String TIMES_PREFERENCES_DEV_URL = "https://mypreferences.staging-brand-two.example/login";

  public static final String TIMES_PREFERENCES_URL = "https://mypreferences.brand-two.example/login";

  public static final String TIMES_USER_DELETE_PROFILE_DEV_URL = "https://api.staging-brand-three.example/account/v1/customers/tnl/{CPN}/request-delete";

  public static final String REPERMISSIONING_PAGE_DEV_URL = "https://join.staging.brand-one.example/productregservice/product/News_Broadcasting";

  public static final String REPERMISSIONING_PAGE_URL = "https://join.brand-one.example/productregservice/product/News_Broadcasting";

  public static final String ALEXA_DEV_BASE_URL = "https://login.staging.brand-one.example";

  public static final String PROFILE_PAGE_DEV_URL = "https://join.staging.brand-one.example/profile";

  public static final String PROFILE_PAGE_URL = "https://join.brand-one.example/profile";

  public static final String EMAIL_VERIFICATION_PAGE_DEV_URL = "https://join.staging.brand-one.example/verification";

  public static final String EMAIL_VERIFICATION_PAGE_URL = "https://join.brand-one.example/verification";

  public static final String OBLENO_VENDOR_ID = "5e7ced57b8e05c47e418b749";

  public static final String NORRILOR_VENDOR_ID = "622b1a2a293cdf2be28075f2";

  public static final String WELREDOR_VENDOR_ID = "6360f81d71f2ba052d11dfdd";
}
