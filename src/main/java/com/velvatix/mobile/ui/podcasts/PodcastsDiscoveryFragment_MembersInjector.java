/*
 * Fills the navController and podcastActions fields of a PodcastsDiscoveryFragment, drawing one
 * value from each of two providers on every injectMembers call.
 */
package com.velvatix.mobile.ui.podcasts;

import androidx.navigation.NavController;

import app.podcasts.nav.PodcastNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PodcastsDiscoveryFragment_MembersInjector implements MembersInjector<PodcastsDiscoveryFragment> {
  public final Provider<NavController> navControllerProvider;

  public final Provider<PodcastNavigator> podcastActionsProvider;

  public PodcastsDiscoveryFragment_MembersInjector(Provider<NavController> navControllerProvider,
      Provider<PodcastNavigator> podcastActionsProvider) {
    this.navControllerProvider = navControllerProvider;
    this.podcastActionsProvider = podcastActionsProvider;
  }

  /**
   * Returns a new injector over the two given providers each time; nothing is cached.
   */
  public static MembersInjector<PodcastsDiscoveryFragment> create(
      Provider<NavController> navControllerProvider,
      Provider<PodcastNavigator> podcastActionsProvider) {
    return new PodcastsDiscoveryFragment_MembersInjector(navControllerProvider, podcastActionsProvider);
  }

  @Override
  public void injectMembers(PodcastsDiscoveryFragment instance) {
    // navController is set first, then podcastActions; if the first get() throws, neither field
    // changes.
    injectNavController(instance, navControllerProvider.get());
    injectPodcastActions(instance, podcastActionsProvider.get());
  }

  /**
   * Static and assigns the field directly, so a caller holding a NavController can set it without
   * an injector, and the field must be visible within this package.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment.navController")
  public static void injectNavController(PodcastsDiscoveryFragment instance,
      NavController navController) {
    instance.navController = navController;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryFragment.podcastActions")
  public static void injectPodcastActions(PodcastsDiscoveryFragment instance,
      PodcastNavigator podcastActions) {
    instance.podcastActions = podcastActions;
  }
}
