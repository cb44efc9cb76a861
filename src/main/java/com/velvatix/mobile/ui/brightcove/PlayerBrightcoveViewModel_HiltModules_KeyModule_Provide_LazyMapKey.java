/*
 * Companion record with the same name and type. Both strings must stay equal to the class's fully
 * qualified name for the lazy keys to match.
 */
package com.velvatix.mobile.ui.brightcove;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Mirror of the Keep class: the typed field holds the class, and the string follows renames.
 */
@DaggerGenerated
@IdentifierNameString
public final class PlayerBrightcoveViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static PlayerBrightcoveViewModel viewModelRef;

  public static String lazyClassKeyName = "com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel";
}
