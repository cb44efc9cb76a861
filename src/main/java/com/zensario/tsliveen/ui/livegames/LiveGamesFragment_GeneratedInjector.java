/*
 * Declares the fragment-component entry point through which Hilt injects a LiveGamesFragment; its
 * single method takes the fragment instance whose fields are to be filled.
 */
package com.zensario.tsliveen.ui.livegames;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveGamesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveGamesFragment_GeneratedInjector {
  void injectLiveGamesFragment(LiveGamesFragment liveGamesFragment);
}
