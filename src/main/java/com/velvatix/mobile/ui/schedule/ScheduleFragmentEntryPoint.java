/*
 * Declares the method the fragment component exposes for injecting ScheduleFragment.
 * Hilt_ScheduleFragment casts its generated component to this type and calls the method once.
 */
package com.velvatix.mobile.ui.schedule;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = ScheduleFragment.class
)
public interface ScheduleFragmentEntryPoint {
  void injectScheduleFragment(ScheduleFragment scheduleFragment);
}
