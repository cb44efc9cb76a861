/*
 * Entry point in the fragment component whose one method fills the injected fields of a
 * StationPickerSettingsFragment; its base class calls it from inject.
 */
package com.velvatix.mobile.station_picker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StationPickerSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StationPickerSettingsFragmentEntryPoint {
  void inject(StationPickerSettingsFragment injectedFragment);
}
