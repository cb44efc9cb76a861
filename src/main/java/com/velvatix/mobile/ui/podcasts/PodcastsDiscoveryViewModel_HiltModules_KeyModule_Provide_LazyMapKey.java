/*
 * Copies the BindsModule class's string and field under the key-module name; the two strings must
 * stay equal to each other and to the class name.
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
public final class PodcastsDiscoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class-name string kept for lookup. The field below keeps its type reachable.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.podcasts.PodcastsDiscoveryViewModel";

  @KeepFieldType
  public static PodcastsDiscoveryViewModel viewModelClass;
}
