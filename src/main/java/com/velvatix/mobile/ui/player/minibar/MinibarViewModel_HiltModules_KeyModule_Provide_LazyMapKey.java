/*
 * Uses the same string as the BindsModule class, but its kept field is named viewModelRef rather
 * than viewModelInstance; only the type and the string have to match.
 */
package com.velvatix.mobile.ui.player.minibar;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MinibarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must be the full name of MinibarViewModel; moving or renaming that class means this string
   * must follow.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.player.minibar.MinibarViewModel";

  @KeepFieldType
  public static MinibarViewModel viewModelRef;
}
