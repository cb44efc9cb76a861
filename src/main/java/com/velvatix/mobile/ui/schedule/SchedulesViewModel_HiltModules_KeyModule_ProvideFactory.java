/*
 * Supplies the KeyModule boolean through one shared factory instance, sending each call to the
 * module's static method.
 */
package com.velvatix.mobile.ui.schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SchedulesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the static boolean result to satisfy Factory<Boolean>.
    return provide();
  }

  public static SchedulesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance is made when InstanceHolder is first initialised; the factory has no fields, so
    // one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SchedulesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final SchedulesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SchedulesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
