/*
 * A second name record for StationPickerViewModel's class key; @IdentifierNameString and
 * @KeepFieldType together keep name and type consistent through shrinking.
 */
package com.velvatix.mobile.station_picker;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class StationPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The string must equal the class's name; shrinking rewrites it along with the class when the
   * class is renamed.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.station_picker.StationPickerViewModel";

  /**
   * The value is unread here; only its type matters.
   */
  @KeepFieldType
  public static StationPickerViewModel viewModelHolder;
}
