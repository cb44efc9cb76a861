/*
 * Declares the method through which Hilt's fragment component injects PodcastsDiscoveryFragment;
 * calling injectPodcastsDiscoveryFragment fills that fragment's injected members from the
 * component's bindings.
 */
package com.zensario.tsliveen.ui.podcasts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point that injects dependencies into PodcastsDiscoveryFragment.
 */
@OriginatingElement(
    topLevelClass = PodcastsDiscoveryFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PodcastsDiscoveryFragment_GeneratedInjector {
  void injectPodcastsDiscoveryFragment(PodcastsDiscoveryFragment fragment);
}
