/*
 * Wraps KeyModule.provide() in a Dagger Factory so a component can add StreamQualityViewModel's
 * key-set entry, and both get() and the static provide() forward to it unchanged.
 */
package com.velvatix.mobile.ui.settings.stream;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StreamQualityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StreamQualityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every caller gets the same instance, which the JVM creates
    // when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StreamQualityViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final StreamQualityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreamQualityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
