/*
 * Entry point installed in the activity component. The activity casts its component to this type
 * and calls the method to fill its injected members.
 */
package com.zensario.tsliveen.ui.brightcove;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlayerBrightcoveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PlayerBrightcoveActivity_GeneratedInjector {
  void injectPlayerBrightcoveActivity(PlayerBrightcoveActivity unsafeCast);
}
