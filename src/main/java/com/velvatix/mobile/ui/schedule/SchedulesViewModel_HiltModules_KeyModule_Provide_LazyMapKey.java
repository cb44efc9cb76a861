/*
 * Holds the lazy class key for SchedulesViewModel's key-set entry; its string equals the
 * binds-module key's string for the same view model.
 */
package com.velvatix.mobile.ui.schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Same role as SchedulesViewModel_HiltModules_BindsModule_Binds_LazyMapKey: the class name is kept as a string, and a typed field
 * holds the class.
 */
@DaggerGenerated
@IdentifierNameString
public final class SchedulesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.schedule.SchedulesViewModel";

  /**
   * Its declared type is what keeps SchedulesViewModel in the build.
   */
  @KeepFieldType
  public static SchedulesViewModel viewModelTypeHolder;
}
