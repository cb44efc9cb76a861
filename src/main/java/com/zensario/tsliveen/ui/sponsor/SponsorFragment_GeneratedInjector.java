/*
 * Declares the entry point that Hilt's FragmentComponent implements to inject dependencies into a
 * SponsorFragment instance's members.
 */
package com.zensario.tsliveen.ui.sponsor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SponsorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SponsorFragment_GeneratedInjector {
  void injectSponsorFragment(SponsorFragment sponsorFragment);
}
