package com.velvatix.mobile.ui.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Mirrors SettingPageViewModelClassNames: a class name string and a typed field that keep the view
 * model class.
 */
@DaggerGenerated
@IdentifierNameString
public final class SettingPageViewModelClassNamesAlt {
  public static String test = "com.velvatix.mobile.ui.settings.SettingPageViewModel";

  @KeepFieldType
  public static SettingPageViewModel viewModelTypeHolder;
}
