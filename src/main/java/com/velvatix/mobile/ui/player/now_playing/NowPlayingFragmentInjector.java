/*
 * Entry point in the fragment component that Hilt_NowPlayingFragment casts its component to when
 * it injects a NowPlayingFragment once on attach.
 */
package com.velvatix.mobile.ui.player.now_playing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NowPlayingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NowPlayingFragmentInjector {
  void injectNowPlayingFragment(NowPlayingFragment nowPlayingFragment);
}
