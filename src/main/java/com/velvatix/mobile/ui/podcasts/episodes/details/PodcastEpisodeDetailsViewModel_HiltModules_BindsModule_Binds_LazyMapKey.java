package com.velvatix.mobile.ui.podcasts.episodes.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Keeps the view model's class name for the lazy class-key lookup.
@IdentifierNameString
@DaggerGenerated
public final class PodcastEpisodeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name, or the lazy key lookup will not find
   * the class.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.podcasts.episodes.details.PodcastEpisodeDetailsViewModel";

  /**
   * Typed as the view model so that the class stays referenced.
   */
  @KeepFieldType
  public static PodcastEpisodeDetailsViewModel viewModelHolder;
}
