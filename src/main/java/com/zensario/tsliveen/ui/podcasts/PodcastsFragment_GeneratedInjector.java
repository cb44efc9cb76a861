/*
 * Declares the method through which Hilt's fragment component injects PodcastsFragment; calling it
 * fills that fragment's injected members from the component's bindings.
 */
package com.zensario.tsliveen.ui.podcasts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects dependencies into PodcastsFragment.
 */
@OriginatingElement(
    topLevelClass = PodcastsFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PodcastsFragment_GeneratedInjector {
  void injectPodcastsFragment(PodcastsFragment fragment);
}
