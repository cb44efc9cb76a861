/*
 * Entry point installed in the fragment component; casting that component to this interface lets
 * Hilt_FullscreenPlayerFragment inject the fields of a FullscreenPlayerFragment.
 */
package com.velvatix.mobile.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FullscreenPlayerFragment.class
)
public interface FullscreenPlayerFragmentEntryPoint {
  void injectFullscreenPlayerFragment(FullscreenPlayerFragment fullscreenPlayerFragment);
}
