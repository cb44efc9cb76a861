/*
 * Builds WelredorInitMapper from two injected values, a ConsentInfoProvider and a FeatureConfig.
 * Their providers are stored at construction, and each get() pulls one value from each and hands
 * both to newInstance, which calls the mapper constructor. create and the public constructor do
 * the same thing, so callers can use either.
 */
package com.wd.mobile.core.domain.welredor.mapper;

import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for WelredorInitMapper. Although the binding is singleton-scoped, this class keeps no
 * instance between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WelredorInitMapper_Factory implements Factory<WelredorInitMapper> {
  /**
   * The field is itself a Provider whose type is named ConsentInfoProvider, so get() on it yields
   * the consent object that the mapper receives.
   */
  private final Provider<ConsentInfoProvider> consentInfoProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  public WelredorInitMapper_Factory(Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    this.consentInfoProvider = consentInfoProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public WelredorInitMapper get() {
    // The arguments follow the constructor order, consent info first and feature config second.
    // Swapping the providers would not compile, because the two types differ.
    return newInstance(consentInfoProvider.get(), featureConfigProvider.get());
  }

  public static WelredorInitMapper_Factory create(
      Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    return new WelredorInitMapper_Factory(consentInfoProvider, featureConfigProvider);
  }

  /**
   * This is a plain constructor call with no provider lookup, so a test can pass fixed objects
   * directly.
   */
  public static WelredorInitMapper newInstance(ConsentInfoProvider consentInfoProvider,
      FeatureConfig featureConfig) {
    return new WelredorInitMapper(consentInfoProvider, featureConfig);
  }
}
