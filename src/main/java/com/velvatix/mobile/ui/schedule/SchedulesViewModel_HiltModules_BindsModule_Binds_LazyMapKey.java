/*
 * Holds the lazy class key for SchedulesViewModel's binds-module map entry; the key-module class
 * holds the same name string.
 */
package com.velvatix.mobile.ui.schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The string tracks the class through shrinking, and the typed field keeps the class from being
 * removed.
 */
@DaggerGenerated
@IdentifierNameString
public final class SchedulesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.schedule.SchedulesViewModel";

  /**
   * Only the declared type matters here.
   */
  @KeepFieldType
  public static SchedulesViewModel viewModelTypeHolder;
}
