/*
 * Holds the same string and kept field as the BindsModule class beside it, under the key-module
 * name; a move of EvvaNorViewModel must update both copies.
 */
package com.velvatix.mobile.ui.evvanor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

// Keeps the ViewModel type and its class name referenced for the code shrinker.
@DaggerGenerated
@IdentifierNameString
public final class EvvaNorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay equal to EvvaNorViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.evvanor.EvvaNorViewModel";

  @KeepFieldType
  public static EvvaNorViewModel viewModelKeep;
}
