/*
 * Supplies the true key-set value for OnboardingViewModel by delegating to the module's provider
 * method, through one shared factory instance.
 */
package com.velvatix.mobile.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class OnboardingKeySet_Factory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  public static OnboardingKeySet_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetValue() {
    return OnboardingViewModelModule.OnboardingKeySetModule.provideOnboardingKeySetValue();
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class, and every create call
   * returns that same object.
   */
  public static final class InstanceHolder {
    public static final OnboardingKeySet_Factory INSTANCE = new OnboardingKeySet_Factory();
  }
}
