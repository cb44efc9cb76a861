/*
 * Supplies the Boolean that marks SettingPageViewModel in Hilt's view-model key set. It reads the
 * value from the module's provider method, which returns true.
 */
package com.velvatix.mobile.ui.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SettingPageViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySetValue();
  }

  public static SettingPageViewModelKeySetFactory create() {
    return SettingPageViewModelKeySetFactoryHolder.INSTANCE;
  }

  /**
   * Delegates so the constant lives only in the module.
   */
  public static boolean provideKeySetValue() {
    return SettingPageViewModelModule.SettingPageViewModelKeySetModule.provideSettingPageViewModelKey();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, so create always returns that
   * one object.
   */
  public static final class SettingPageViewModelKeySetFactoryHolder {
    public static final SettingPageViewModelKeySetFactory INSTANCE = new SettingPageViewModelKeySetFactory();
  }
}
