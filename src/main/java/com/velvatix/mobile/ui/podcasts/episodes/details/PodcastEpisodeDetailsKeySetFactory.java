/*
 * Supplies the marker value, always true, that adds PodcastEpisodeDetailsViewModel to the
 * library's key set of injectable view models, using one shared factory instance.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastEpisodeDetailsKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  // Every call returns the same instance; the nested holder class delays creating it until first
  // use.
  public static PodcastEpisodeDetailsKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetValue() {
    return PodcastEpisodeDetailsViewModelModules.PodcastEpisodeDetailsKeySetModule.provideViewModelKeySet();
  }

  public static final class InstanceHolder {
    public static final PodcastEpisodeDetailsKeySetFactory INSTANCE = new PodcastEpisodeDetailsKeySetFactory();
  }
}
