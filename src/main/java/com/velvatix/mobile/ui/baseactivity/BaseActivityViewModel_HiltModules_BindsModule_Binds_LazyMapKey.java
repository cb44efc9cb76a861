/*
 * @IdentifierNameString tells the shrinker that lazyClassKeyName names a class, while the unread
 * typed field carries @KeepFieldType so BaseActivityViewModel stays in the output.
 */
package com.velvatix.mobile.ui.baseactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Pins the class name string so lazy class keys survive class renaming.
 */
@DaggerGenerated
@IdentifierNameString
public final class BaseActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  public static BaseActivityViewModel viewModelRef;

  public static String lazyClassKeyName = "com.velvatix.mobile.ui.baseactivity.BaseActivityViewModel";
}
