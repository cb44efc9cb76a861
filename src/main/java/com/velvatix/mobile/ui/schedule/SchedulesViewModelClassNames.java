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
public final class SchedulesViewModelClassNames {
  public static String test = "com.velvatix.mobile.ui.schedule.SchedulesViewModel";

  @KeepFieldType
  public static SchedulesViewModel viewModelTypeHolder;
}
