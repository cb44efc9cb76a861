/*
 * Holds the lazy class key for SettingPageViewModel's binds-module map entry; the key-module class
 * holds the same name string.
 */
package com.velvatix.mobile.ui.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the class name as a string that follows renaming, plus a typed field that stops the class
 * from being stripped.
 */
@DaggerGenerated
@IdentifierNameString
public final class SettingPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.settings.SettingPageViewModel";

  /**
   * The declared type is what keeps SettingPageViewModel.
   */
  @KeepFieldType
  public static SettingPageViewModel viewModelTypeHolder;
}
