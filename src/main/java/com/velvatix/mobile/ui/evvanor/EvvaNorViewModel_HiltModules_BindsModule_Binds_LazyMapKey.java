/*
 * Pairs EvvaNorViewModel's class-name string with a static field of that type; the KeyModule class
 * in this package holds the identical pair, so both strings must change together.
 */
package com.velvatix.mobile.ui.evvanor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Keeps the ViewModel type and its class name referenced for the code shrinker.
@DaggerGenerated
@IdentifierNameString
public final class EvvaNorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal EvvaNorViewModel's fully qualified name, or lookup by name fails after renaming.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.evvanor.EvvaNorViewModel";

  @KeepFieldType
  public static EvvaNorViewModel viewModelKeep;
}
