/*
 * Entry point installed in the fragment component; casting that component to this interface lets
 * Hilt_LiveGamesFragment inject a LiveGamesFragment's fields.
 */
package com.velvatix.mobile.ui.livegames;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LiveGamesFragment.class
)
public interface LiveGamesFragmentEntryPoint {
  void injectLiveGamesFragment(LiveGamesFragment liveGamesFragment);
}
