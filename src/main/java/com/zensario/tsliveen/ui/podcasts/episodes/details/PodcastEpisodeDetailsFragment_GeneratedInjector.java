/*
 * Declares the Hilt entry point, installed in the fragment component, that performs dependency
 * injection into a PodcastEpisodeDetailsFragment. The generated component supplies the
 * implementation of this method.
 */
package com.zensario.tsliveen.ui.podcasts.episodes.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// This class is generated automatically, do not modify.
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PodcastEpisodeDetailsFragment.class
)
@GeneratedEntryPoint
public interface PodcastEpisodeDetailsFragment_GeneratedInjector {
  void injectPodcastEpisodeDetailsFragment(
      PodcastEpisodeDetailsFragment podcastEpisodeDetailsFragment);
}
