/*
 * Supplies the class-name string for the lazy class key of PodcastsViewModel's key-set entry; the
 * binds-module key class holds the same string.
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
public final class PodcastsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class-name string used for lookup. The field below keeps its type reachable.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.podcasts.PodcastsViewModel";

  /**
   * Only the field's type matters here: it stops PodcastsViewModel from being stripped.
   */
  @KeepFieldType
  public static PodcastsViewModel viewModelClass;
}
