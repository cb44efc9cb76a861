/*
 * Declares the Hilt entry point, installed in the fragment component, through which dependencies
 * are injected into a PodcastEpisodesFragment. The method is implemented by the generated
 * component.
 */
package com.zensario.tsliveen.ui.podcasts.episodes;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// This class is generated automatically, do not modify.
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PodcastEpisodesFragment.class
)
@GeneratedEntryPoint
public interface PodcastEpisodesFragment_GeneratedInjector {
  void injectPodcastEpisodesFragment(PodcastEpisodesFragment podcastEpisodesFragment);
}
