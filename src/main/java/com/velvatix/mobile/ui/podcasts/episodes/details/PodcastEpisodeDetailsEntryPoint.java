/*
 * Declares the method the fragment component exposes so that a PodcastEpisodeDetailsFragment can
 * receive its dependencies.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PodcastEpisodeDetailsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PodcastEpisodeDetailsEntryPoint {
  /**
   * Reached only through the fragment's inject(), which calls it at most once per instance.
   */
  void injectPodcastEpisodeDetailsFragment(
      PodcastEpisodeDetailsFragment podcastEpisodeDetailsFragment);
}
