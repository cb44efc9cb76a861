/*
 * Hilt's FragmentComponent implements this entry point, and injectSleepTimerFragment fills a
 * SleepTimerFragment's injected members from that component.
 */
package com.zensario.tsliveen.ui.sleepTimer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SleepTimerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SleepTimerFragment_GeneratedInjector {
  void injectSleepTimerFragment(SleepTimerFragment sleepTimerFragment);
}
