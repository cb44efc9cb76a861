/*
 * Ties lazyClassKeyName to the view model class: @IdentifierNameString lets renaming rewrite the
 * string, and @KeepFieldType on the unread field keeps the type.
 */
package com.velvatix.mobile.ui.brightcove;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Pins the view model class name so its lazy class key survives renaming.
 */
@DaggerGenerated
@IdentifierNameString
public final class PlayerBrightcoveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  public static PlayerBrightcoveViewModel viewModelRef;

  public static String lazyClassKeyName = "com.velvatix.mobile.ui.brightcove.PlayerBrightcoveViewModel";
}
