package com.velvatix.mobile.ui.podcasts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A generated entry point that injects the members of a {@link PodcastsFragment}.
 */
@OriginatingElement(
    topLevelClass = PodcastsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PodcastsFragmentInjector {
  /**
   * The fragment component implements this. Hilt_PodcastsFragment casts its component to it to
   * inject members.
   */
  void injectFragment(PodcastsFragment fragment);
}
