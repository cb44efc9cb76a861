/*
 * Supplies the class-name string for the lazy class key of PodcastsViewModel's binds-module entry,
 * so the key is stored as a name and not as a loaded class.
 */
package com.velvatix.mobile.ui.podcasts;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the view model type and its class name for lookup.
 */
@IdentifierNameString
@DaggerGenerated
public final class PodcastsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Class-name string for lookup. The field below keeps the view model type reachable.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.podcasts.PodcastsViewModel";

  /**
   * The field is kept for its declared type, not for its value: keeping the field keeps
   * PodcastsViewModel in a shrunk build.
   */
  @KeepFieldType
  public static PodcastsViewModel viewModelClass;
}
