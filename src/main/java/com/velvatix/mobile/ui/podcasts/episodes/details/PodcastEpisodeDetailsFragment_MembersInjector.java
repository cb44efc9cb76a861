/*
 * Injects two fields of PodcastEpisodeDetailsFragment: navController and podcastActions. create()
 * or the constructor stores one provider per field. injectMembers pulls a value from each provider
 * and passes it to a static setter that writes the field. Because the setters are static, they can
 * also be called with ready values, without an injector.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details;

import androidx.navigation.NavController;

import app.podcasts.nav.PodcastNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Fills the details fragment's two injected fields from providers during attach.
 */
@QualifierMetadata
@DaggerGenerated
public final class PodcastEpisodeDetailsFragment_MembersInjector implements MembersInjector<PodcastEpisodeDetailsFragment> {
  /**
   * The provider is stored unresolved. get() is called only inside injectMembers, so the
   * NavController is looked up on each injection, not when the injector is built.
   */
  public final Provider<NavController> navControllerProvider;

  public final Provider<PodcastNavigator> podcastActionsProvider;

  public PodcastEpisodeDetailsFragment_MembersInjector(
      Provider<NavController> navControllerProvider,
      Provider<PodcastNavigator> podcastActionsProvider) {
    this.navControllerProvider = navControllerProvider;
    this.podcastActionsProvider = podcastActionsProvider;
  }

  public static MembersInjector<PodcastEpisodeDetailsFragment> create(
      Provider<NavController> navControllerProvider,
      Provider<PodcastNavigator> podcastActionsProvider) {
    // Arguments pass through in constructor order: navigation controller first, then the actions
    // provider. The two types differ, so a swapped call does not compile.
    return new PodcastEpisodeDetailsFragment_MembersInjector(navControllerProvider, podcastActionsProvider);
  }

  @Override
  public void injectMembers(PodcastEpisodeDetailsFragment instance) {
    // The navigation controller is set before the actions field. Each provider's get() runs on
    // every injection, and whether an instance is shared depends on the binding's scope.
    injectNavController(instance, navControllerProvider.get());
    // This runs only after the navController setter returns; if the first get() throws, this field
    // keeps whatever it held before.
    injectPodcastActions(instance, podcastActionsProvider.get());
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment.navController")
  public static void injectNavController(PodcastEpisodeDetailsFragment instance,
      NavController navController) {
    // Assigns the field directly, so the field must stay non-private and keep the name given in
    // the signature.
    instance.navController = navController;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsFragment.podcastActions")
  public static void injectPodcastActions(PodcastEpisodeDetailsFragment instance,
      PodcastNavigator podcastActions) {
    // Same rule as above: this field must stay non-private and keep its declared name.
    instance.podcastActions = podcastActions;
  }
}
