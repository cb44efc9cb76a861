package com.velvatix.mobile.ui.schedule;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Same role as SchedulesViewModelClassNames: the class name is kept as a string, and a typed field
 * holds the class.
 */
@DaggerGenerated
@IdentifierNameString
public final class SchedulesViewModelClassNamesAlt {
  public static String test = "com.velvatix.mobile.ui.schedule.SchedulesViewModel";

  @KeepFieldType
  public static SchedulesViewModel viewModelTypeHolder;
}
