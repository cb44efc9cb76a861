/*
 * Declares the members-injection entry point for NativeFullscreenPlayerFragment; installed in the
 * fragment component, it lets that component inject a given fragment instance.
 */
package com.zensario.tsliveen.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NativeFullscreenPlayerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NativeFullscreenPlayerFragment_GeneratedInjector {
  void injectNativeFullscreenPlayerFragment(NativeFullscreenPlayerFragment nativeFullscreenPlayerFragment);
}
