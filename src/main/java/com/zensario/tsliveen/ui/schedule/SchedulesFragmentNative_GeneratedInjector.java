/*
 * Hilt entry point installed in FragmentComponent; injectSchedulesFragmentNative fills the
 * injected fields of a SchedulesFragmentNative instance.
 */
package com.zensario.tsliveen.ui.schedule;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SchedulesFragmentNative.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SchedulesFragmentNative_GeneratedInjector {
  void injectSchedulesFragmentNative(SchedulesFragmentNative schedulesFragmentNative);
}
