/*
 * Holds the lazy class key for SettingPageViewModel's key-set entry, paired with the binds-module
 * key that has the same string.
 */
package com.velvatix.mobile.ui.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Mirrors SettingPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey: a class name string and a typed field that keep the view
 * model class.
 */
@DaggerGenerated
@IdentifierNameString
public final class SettingPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.settings.SettingPageViewModel";

  /**
   * Its type, not its value, keeps SettingPageViewModel.
   */
  @KeepFieldType
  public static SettingPageViewModel viewModelTypeHolder;
}
