/*
 * Exposes one method that Hilt's activity-level component implements, so a MainActivity instance
 * can have its fields filled from that component's bindings.
 */
package com.velvatix.mobile.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface MainActivityEntryPoint {
  void injectMainActivity(MainActivity mainActivity);
}
