/*
 * Registers SettingPageViewModel with Hilt's view-model lookup through two modules that must use
 * the same class key. BindsModule adds the view model to the view-model component's map of
 * ViewModel bindings. KeyModule adds that key to the activity-retained key set, which marks the
 * class as one Hilt may create.
 */
package com.velvatix.mobile.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SettingPageViewModel.class
)
public final class SettingPageViewModel_HiltModules {
  /**
   * The private constructor keeps the class from being instantiated; it only groups the two nested
   * modules.
   */
  private SettingPageViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body, so Dagger uses SettingPageViewModel's own binding as the
     * value of this map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SettingPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingPageViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
