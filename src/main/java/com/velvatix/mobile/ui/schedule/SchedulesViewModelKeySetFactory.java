/*
 * Supplies the Boolean that marks SchedulesViewModel in Hilt's view-model key set. It delegates to
 * the module's provider method, which returns true.
 */
package com.velvatix.mobile.ui.schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SchedulesViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  public static SchedulesViewModelKeySetFactory create() {
    return SchedulesViewModelKeySetFactoryHolder.INSTANCE;
  }

  /**
   * Reads the value from the module so that the constant is defined in one place.
   */
  public static boolean provideKeySetValue() {
    return SchedulesViewModelModule.SchedulesViewModelKeySetModule.provideSchedulesViewModelKey();
  }

  /**
   * Its field is created when the holder class is first initialized, so create returns the same
   * instance on every call.
   */
  public static final class SchedulesViewModelKeySetFactoryHolder {
    public static final SchedulesViewModelKeySetFactory INSTANCE = new SchedulesViewModelKeySetFactory();
  }
}
