/*
 * A twin record for the same class: @KeepFieldType marks the field so its type is kept, and the
 * string is treated as a class name when renaming.
 */
package com.velvatix.mobile.ui.alexa;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Holds the class name and type so the shrinker keeps them aligned if it renames.
 */
@DaggerGenerated
@IdentifierNameString
public final class AlexaLinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.alexa.AlexaLinkViewModel";

  @KeepFieldType
  public static AlexaLinkViewModel viewModelInstanceCopy;
}
