/*
 * Builds AppUpdateChecker objects for Dagger from an application Context, a FeatureConfig and a
 * BuildConfigProvider. Each get() resolves the three providers in that order and passes the
 * results to newInstance, which calls the checker's constructor. No scope is recorded, so every
 * get() yields a fresh checker.
 */
package com.zensario.tsliveen.utils;

import android.content.Context;

import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppUpdateChecker_Factory implements Factory<AppUpdateChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  /**
   * Holds a Provider of BuildConfigProvider, not the BuildConfigProvider itself; get() calls it to
   * obtain the value that is handed to the checker.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public AppUpdateChecker_Factory(Provider<Context> contextProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.contextProvider = contextProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public AppUpdateChecker get() {
    return newInstance(contextProvider.get(), featureConfigProvider.get(), buildConfigProvider.get());
  }

  public static AppUpdateChecker_Factory create(Provider<Context> contextProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new AppUpdateChecker_Factory(contextProvider, featureConfigProvider, buildConfigProvider);
  }

  /**
   * This method takes values that are already resolved, so it touches no providers and can be
   * called directly with a ready context, config and BuildConfigProvider.
   */
  public static AppUpdateChecker newInstance(Context context, FeatureConfig featureConfig,
      BuildConfigProvider buildConfigProvider) {
    return new AppUpdateChecker(context, featureConfig, buildConfigProvider);
  }
}
