/*
 * Lets Hilt's activity component inject dependencies into a WDWebActivity through injectActivity,
 * since the component Hilt builds extends this interface.
 */
package com.velvatix.mobile.ui.web;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WDWebActivity.class
)
public interface WebActivityInjector {
  void injectActivity(WDWebActivity activity);
}
