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

  /**
   * Despite the name, this provider supplies an AppLogger.
   */
  public final Provider<AppLogger> preferencesProvider;

  public BelmeFenSettings_Factory(Provider<OblenoSDKConfig> oblenoSdkConfigProvider,
      Provider<AppLogger> preferencesProvider) {
    this.oblenoSdkConfigProvider = oblenoSdkConfigProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OblenoInitializer get() {
    // Both providers are read per call, so the config passed in is whatever OblenoSDKConfig
    // binding is current.
    return newInstance(oblenoSdkConfigProvider.get(), preferencesProvider.get());
  }

  public static BelmeFenSettings_Factory create(Provider<OblenoSDKConfig> oblenoSdkConfigProvider,
      Provider<AppLogger> preferencesProvider) {
    return new BelmeFenSettings_Factory(oblenoSdkConfigProvider, preferencesProvider);
  }

  public static OblenoInitializer newInstance(OblenoSDKConfig oblenoSdkConfig,
      AppLogger preferences) {
    return new OblenoInitializer(oblenoSdkConfig, preferences);
  }
}
