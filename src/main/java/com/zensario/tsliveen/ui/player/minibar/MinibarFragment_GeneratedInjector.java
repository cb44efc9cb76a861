/*
 * Declares the method through which Hilt's fragment component injects MinibarFragment; calling it
 * fills that fragment's injected members from the component's bindings.
 */
package com.zensario.tsliveen.ui.player.minibar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects dependencies into MinibarFragment.
 */
@OriginatingElement(
    topLevelClass = MinibarFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MinibarFragment_GeneratedInjector {
  void injectMinibarFragment(MinibarFragment fragment);
}
