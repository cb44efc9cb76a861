/*
 * Declares the injection hook that Hilt's activity component implements for
 * PlayerBrightcoveActivity. PlayerBrightcoveHiltActivity casts its component to this interface and
 * calls inject once.
 */
package com.velvatix.mobile.ui.brightcove;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlayerBrightcoveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PlayerBrightcoveEntryPoint {
  void inject(PlayerBrightcoveActivity playerBrightcoveActivity);
}
