/*
 * Supplies ObleNoEnabledUseCase objects to Dagger from a FeatureConfig provider and a
 * ConsentInfoProvider provider, resolving both in get and passing them to newInstance.
 */
package com.wd.mobile.core.domain.obleno;

import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata mark an unscoped binding with no qualified dependencies, so
 * nothing here limits how many use cases are built.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObleNoEnabledUseCase_Factory implements Factory<ObleNoEnabledUseCase> {
  private final Provider<FeatureConfig> featureConfigProvider;

  /**
   * The name matches the consent type itself, but this field holds a Provider that yields a
   * ConsentInfoProvider.
   */
  private final Provider<ConsentInfoProvider> consentInfoProvider;

  public ObleNoEnabledUseCase_Factory(Provider<FeatureConfig> featureConfigProvider,
      Provider<ConsentInfoProvider> consentInfoProvider) {
    this.featureConfigProvider = featureConfigProvider;
    this.consentInfoProvider = consentInfoProvider;
  }

  @Override
  public ObleNoEnabledUseCase get() {
    return newInstance(featureConfigProvider.get(), consentInfoProvider.get());
  }

  public static ObleNoEnabledUseCase_Factory create(Provider<FeatureConfig> featureConfigProvider,
      Provider<ConsentInfoProvider> consentInfoProvider) {
    return new ObleNoEnabledUseCase_Factory(featureConfigProvider, consentInfoProvider);
  }

  public static ObleNoEnabledUseCase newInstance(FeatureConfig featureConfig,
      ConsentInfoProvider consentInfoProvider) {
    return new ObleNoEnabledUseCase(featureConfig, consentInfoProvider);
  }
}
