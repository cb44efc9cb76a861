/*
 * Supplies the key-set marker for the authentication view model by delegating to the module's
 * provider method, through a single shared factory instance that holds no state.
 */
package com.velvatix.mobile.auth.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  /**
   * InstanceHolder defers creating the shared instance until first use, as Java class
   * initialization guarantees.
   */
  public static HiltKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return AuthViewModelModule.KeySetModule.provideKeySetValue();
  }

  public static final class InstanceHolder {
    public static final HiltKeySetFactory INSTANCE = new HiltKeySetFactory();
  }
}
