/*
 * Supplies the key-set marker for KeyModule: get() and provide() both forward to
 * KeyModule.provide(), and create() returns one shared factory rather than a new one per call.
 */
package com.velvatix.mobile.ui.evvanor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EvvaNorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EvvaNorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EvvaNorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first loaded, which the JVM does once under its own lock, so
     * create() needs no synchronization.
     */
    private static final EvvaNorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EvvaNorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
