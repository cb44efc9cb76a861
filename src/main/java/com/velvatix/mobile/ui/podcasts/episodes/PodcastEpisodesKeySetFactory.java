/*
 * Supplies the marker value, always true, that adds PodcastEpisodesViewModel to the library's key
 * set of injectable view models, through one shared factory instance.
 */
package com.velvatix.mobile.ui.podcasts.episodes;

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
public final class PodcastEpisodesKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  // Returns the same instance on every call; the holder class defers its creation until first use.
  public static PodcastEpisodesKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetValue() {
    return PodcastEpisodesViewModelModules.PodcastEpisodesKeySetModule.provideViewModelKeySet();
  }

  public static final class InstanceHolder {
    public static final PodcastEpisodesKeySetFactory INSTANCE = new PodcastEpisodesKeySetFactory();
  }
}
