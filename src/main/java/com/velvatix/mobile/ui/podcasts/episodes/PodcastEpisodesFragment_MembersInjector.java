/*
 * Injects the podcastActions field of PodcastEpisodesFragment. create() wraps a PodcastNavigator
 * provider in a new injector. injectMembers asks that provider for a value and hands it to the
 * static setter, which writes the field. The setter is public and static, so a caller that already
 * holds a navigator can call it without an injector.
 */
package com.velvatix.mobile.ui.podcasts.episodes;

import app.podcasts.nav.PodcastNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Fills the fragment's injected fields from providers during attach.
 */
@QualifierMetadata
@DaggerGenerated
public final class PodcastEpisodesFragment_MembersInjector implements MembersInjector<PodcastEpisodesFragment> {
  /**
   * The provider is held unresolved; nothing is fetched until injectMembers runs.
   */
  public final Provider<PodcastNavigator> podcastActionsProvider;

  public PodcastEpisodesFragment_MembersInjector(Provider<PodcastNavigator> podcastActionsProvider) {
    this.podcastActionsProvider = podcastActionsProvider;
  }

  public static MembersInjector<PodcastEpisodesFragment> create(
      Provider<PodcastNavigator> podcastActionsProvider) {
    // Each call builds a separate injector whose only state is the provider.
    return new PodcastEpisodesFragment_MembersInjector(podcastActionsProvider);
  }

  @Override
  public void injectMembers(PodcastEpisodesFragment instance) {
    // Calls get() on every injection. Whether the same instance comes back depends on the
    // binding's scope.
    injectPodcastActions(instance, podcastActionsProvider.get());
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.podcasts.episodes.PodcastEpisodesFragment.podcastActions")
  public static void injectPodcastActions(PodcastEpisodesFragment instance,
      PodcastNavigator podcastActions) {
    // Assigns the field directly, so the field must stay non-private and keep the name given in
    // the signature.
    instance.podcastActions = podcastActions;
  }
}
