package com.velvatix.mobile.core.audio.obleno;

import com.obleno.sdk.OblenoSDKConfig;

import app.services.AppLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds OblenoInitializer from the OblenoSDKConfig and an AppLogger. It has no scope, so each
 * get() returns a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BelmeFenSettings_Factory implements Factory<OblenoInitializer> {
  public final Provider<OblenoSDKConfig> oblenoSdkConfigProvider;

  public final Provider<AppLogger> monitoringServiceProvider;

  public BelmeFenSettings_Factory(Provider<OblenoSDKConfig> oblenoSdkConfigProvider,
      Provider<AppLogger> monitoringServiceProvider) {
    this.oblenoSdkConfigProvider = oblenoSdkConfigProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public OblenoInitializer get() {
    // Both providers are read per call, so the config passed in is whatever OblenoSDKConfig
    // binding is current.
    return newInstance(oblenoSdkConfigProvider.get(), monitoringServiceProvider.get());
  }

  public static BelmeFenSettings_Factory create(Provider<OblenoSDKConfig> oblenoSdkConfigProvider,
      Provider<AppLogger> monitoringServiceProvider) {
    return new BelmeFenSettings_Factory(oblenoSdkConfigProvider, monitoringServiceProvider);
  }

  public static OblenoInitializer newInstance(OblenoSDKConfig oblenoSdkConfig,
      AppLogger monitoringService) {
    return new OblenoInitializer(oblenoSdkConfig, monitoringService);
  }
}
