/*
 * Parallel record for the same view model. Its field is never read here, and the string must keep
 * naming the same class as the other record.
 */
package com.velvatix.mobile.ui.baseactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Same pin as the Keep class: the field keeps the type, and the string tracks renames.
 */
@DaggerGenerated
@IdentifierNameString
public final class BaseActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  public static BaseActivityViewModel viewModelRef;

  public static String lazyClassKeyName = "com.velvatix.mobile.ui.baseactivity.BaseActivityViewModel";
}
