/*
 * Name record for StationPickerViewModel's lazy class key, marked @IdentifierNameString so a
 * shrinker treats lazyClassKeyName as a class reference.
 */
package com.velvatix.mobile.station_picker;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class StationPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The string must keep matching the class name; the annotation has shrinking rename it together
   * with the class.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.station_picker.StationPickerViewModel";

  /**
   * Nothing here reads the value; the declared type keeps the class.
   */
  @KeepFieldType
  public static StationPickerViewModel viewModelHolder;
}
