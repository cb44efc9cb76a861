/*
 * Declares the method through which Hilt's fragment component injects NowPlayingFragment; calling
 * injectNowPlayingFragment fills that fragment's injected members from the component's bindings.
 */
package com.zensario.tsliveen.ui.player.now_playing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects dependencies into NowPlayingFragment.
 */
@OriginatingElement(
    topLevelClass = NowPlayingFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface NowPlayingFragment_GeneratedInjector {
  void injectNowPlayingFragment(NowPlayingFragment fragment);
}
