/*
 * A Hilt entry point installed in the activity component, through which the component fills the
 * injected fields of each WDWebActivity it is given.
 */
package com.zensario.tsliveen.ui.web;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WDWebActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WDWebActivity_GeneratedInjector {
  void injectWDWebActivity(WDWebActivity wDWebActivity);
}
