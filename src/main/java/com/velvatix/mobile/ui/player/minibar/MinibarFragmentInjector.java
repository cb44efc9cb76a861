/*
 * Entry point installed in the fragment component; Hilt_MinibarFragment casts its component to
 * this type to inject a MinibarFragment once on attach.
 */
package com.velvatix.mobile.ui.player.minibar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MinibarFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MinibarFragmentInjector {
  void injectMinibarFragment(MinibarFragment minibarFragment);
}
