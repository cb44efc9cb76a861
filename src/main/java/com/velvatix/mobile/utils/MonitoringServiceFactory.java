/*
 * Creates AppUpdateChecker objects for Dagger from three providers: a Context, FeatureFlags and
 * BuildInfoProvider. get resolves all three on every call and hands them to newInstance, so each
 * call returns a new AppUpdateChecker. The ScopeMetadata carries no scope name, and the only
 * qualifier recorded is the application-context one.
 */
package com.velvatix.mobile.utils;

import android.content.Context;

import app.keys.BuildInfoProvider;
import app.services.FeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonitoringServiceFactory implements Factory<AppUpdateChecker> {
  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> featureConfigProvider;

  public final Provider<BuildInfoProvider> deviceInfoProvider;

  // Only stores the providers; nothing is resolved until get runs.
  public MonitoringServiceFactory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureConfigProvider,
      Provider<BuildInfoProvider> deviceInfoProvider) {
    this.contextProvider = contextProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  // Arguments follow newInstance's order: context, feature flags, then build info.
  @Override
  public AppUpdateChecker get() {
    return newInstance(contextProvider.get(), featureConfigProvider.get(), deviceInfoProvider.get());
  }

  public static MonitoringServiceFactory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureConfigProvider,
      Provider<BuildInfoProvider> deviceInfoProvider) {
    return new MonitoringServiceFactory(contextProvider, featureConfigProvider, deviceInfoProvider);
  }

  // Builds directly from resolved values, bypassing the providers.
  public static AppUpdateChecker newInstance(Context context, FeatureFlags featureConfig,
      BuildInfoProvider deviceInfo) {
    return new AppUpdateChecker(context, featureConfig, deviceInfo);
  }
}
