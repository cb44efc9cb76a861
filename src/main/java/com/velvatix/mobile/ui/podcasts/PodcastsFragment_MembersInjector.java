/*
 * Injects three fields of a PodcastsFragment, the ShowTaldeZoUseCase, the NavController and the
 * PodcastNavigator, from providers held by the injector. Each static inject method writes one
 * field directly, so injectMembers is just three provider lookups, each followed by its
 * assignment.
 */
package com.velvatix.mobile.ui.podcasts;

import androidx.navigation.NavController;

import app.podcasts.nav.PodcastNavigator;

import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PodcastsFragment_MembersInjector implements MembersInjector<PodcastsFragment> {
  /**
   * The three providers are fixed at construction and the injector keeps no other state, so one
   * instance can inject any number of fragments.
   */
  public final Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider;

  public final Provider<NavController> navControllerProvider;

  public final Provider<PodcastNavigator> podcastActionsProvider;

  public PodcastsFragment_MembersInjector(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<NavController> navControllerProvider,
      Provider<PodcastNavigator> podcastActionsProvider) {
    this.showTaldeZoUseCaseProvider = showTaldeZoUseCaseProvider;
    this.navControllerProvider = navControllerProvider;
    this.podcastActionsProvider = podcastActionsProvider;
  }

  public static MembersInjector<PodcastsFragment> create(
      Provider<ShowTaldeZoUseCase> showTaldeZoUseCaseProvider,
      Provider<NavController> navControllerProvider,
      Provider<PodcastNavigator> podcastActionsProvider) {
    // Argument order matches the constructor: use case, then nav controller, then navigator.
    return new PodcastsFragment_MembersInjector(showTaldeZoUseCaseProvider, navControllerProvider, podcastActionsProvider);
  }

  /**
   * If a get() call throws, fields already assigned keep their new values and the remaining fields
   * are left as they were, since nothing is rolled back.
   */
  @Override
  public void injectMembers(PodcastsFragment instance) {
    // Fields are set in this order: showTaldeZoUseCase, then navController, then
    // podcastActions. Each provider is queried again on every call.
    injectShowTaldeZoUseCase(instance, showTaldeZoUseCaseProvider.get());
    injectNavController(instance, navControllerProvider.get());
    injectPodcastActions(instance, podcastActionsProvider.get());
  }

  /**
   * Assigns the field directly, so showTaldeZoUseCase must not be private in PodcastsFragment; the
   * same holds for the other two injected fields.
   */
  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.PodcastsFragment.showTaldeZoUseCase")
  public static void injectShowTaldeZoUseCase(PodcastsFragment instance,
      ShowTaldeZoUseCase showTaldeZoUseCase) {
    instance.showTaldeZoUseCase = showTaldeZoUseCase;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.PodcastsFragment.navController")
  public static void injectNavController(PodcastsFragment instance, NavController navController) {
    instance.navController = navController;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.PodcastsFragment.podcastActions")
  public static void injectPodcastActions(PodcastsFragment instance,
      PodcastNavigator podcastActions) {
    instance.podcastActions = podcastActions;
  }
}
