/*
 * Supplies the Boolean from StationPickerViewModelModules.KeySetModule.provide, which is true, as
 * the key-set entry for StationPickerViewModel.
 */
package com.velvatix.mobile.station_picker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StationPickerKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideInstance();
  }

  public static StationPickerKeySetFactory create() {
    // Returns the single shared factory; the holder class is initialised on first use, so the
    // instance is made then, once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideInstance() {
    return StationPickerViewModelModules.KeySetModule.provide();
  }

  public static final class InstanceHolder {
    public static final StationPickerKeySetFactory INSTANCE = new StationPickerKeySetFactory();
  }
}
