/*
 * Adapts KeyModule.provide to Dagger's Factory interface. Callers can take the constant flag
 * either boxed through get or unboxed through the static provide, which simply delegates to the
 * module.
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
public final class PodcastEpisodeDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PodcastEpisodeDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No fields exist, so one instance serves every caller. The nested holder class defers
    // creating it until create first reads InstanceHolder.INSTANCE.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PodcastEpisodeDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PodcastEpisodeDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastEpisodeDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
