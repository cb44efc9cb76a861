/*
 * Entry point installed in the activity component; casting that component to this interface lets a
 * PlayerActivity have its fields injected.
 */
package com.velvatix.mobile.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PlayerActivity.class
)
public interface PlayerActivityEntryPoint {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
