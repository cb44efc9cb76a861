/*
 * Dagger factory for DefaultOnboardingAssetProvider, which needs no dependencies. create() hands
 * out one shared factory, while get() and newInstance build a fresh provider on each call.
 */
package com.velvatix.mobile.core.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingFactory implements Factory<DefaultOnboardingAssetProvider> {
  @Override
  public DefaultOnboardingAssetProvider get() {
    return newInstance();
  }

  public static OnboardingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultOnboardingAssetProvider newInstance() {
    return new DefaultOnboardingAssetProvider();
  }

  /**
   * As a nested holder, it is initialized lazily when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final OnboardingFactory INSTANCE = new OnboardingFactory();
  }
}
