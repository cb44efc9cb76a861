/*
 * Supplies IpsosInitializer objects by reading a FeatureConfig and an application-qualified
 * Context from its providers and passing them to the initializer's constructor. The providers are
 * kept as fields and only queried inside get(), so dependencies are resolved lazily, once per
 * request, and each call returns a new instance.
 */
package com.zensario.tsliveen.di.sdk;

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
public final class IpsosInitializer_Factory implements Factory<IpsosInitializer> {
  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<Context> contextProvider;

  public IpsosInitializer_Factory(Provider<FeatureConfig> featureConfigProvider,
      Provider<Context> contextProvider) {
    this.featureConfigProvider = featureConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IpsosInitializer get() {
    return newInstance(featureConfigProvider.get(), contextProvider.get());
  }

  public static IpsosInitializer_Factory create(Provider<FeatureConfig> featureConfigProvider,
      Provider<Context> contextProvider) {
    return new IpsosInitializer_Factory(featureConfigProvider, contextProvider);
  }

  /**
   * Lets code outside the graph build an initializer directly; FeatureConfig comes first, then
   * Context, matching the constructor.
   */
  public static IpsosInitializer newInstance(FeatureConfig featureConfig, Context context) {
    return new IpsosInitializer(featureConfig, context);
  }
}
