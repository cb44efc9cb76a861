/*
 * Declares the method the fragment component exposes for injecting SettingsFragment.
 * Hilt_SettingsFragment casts its generated component to this type and calls it once.
 */
package com.velvatix.mobile.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = SettingsFragment.class
)
public interface SettingsFragmentEntryPoint {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
