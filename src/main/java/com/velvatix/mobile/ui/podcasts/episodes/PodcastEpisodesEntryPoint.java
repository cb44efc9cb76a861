/*
 * Declares the hook that the fragment component exposes so that a PodcastEpisodesFragment can
 * receive its dependencies.
 */
package com.velvatix.mobile.ui.podcasts.episodes;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PodcastEpisodesFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PodcastEpisodesEntryPoint {
  /**
   * Called only from the fragment's inject(), at most once per instance.
   */
  void injectPodcastEpisodesFragment(PodcastEpisodesFragment podcastEpisodesFragment);
}
