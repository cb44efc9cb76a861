package com.velvatix.mobile.station_picker;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class StationPickerViewModelNameHolder {
  /**
   * The string must equal the class's name; shrinking rewrites it along with the class when the
   * class is renamed.
   */
  public static String viewModelClassName = "com.velvatix.mobile.station_picker.StationPickerViewModel";

  @KeepFieldType
  public static StationPickerViewModel viewModelHolder;
}
