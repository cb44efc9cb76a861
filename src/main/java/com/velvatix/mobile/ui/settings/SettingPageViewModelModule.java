/*
 * Registers SettingPageViewModel with Hilt through two nested modules keyed by its class. The
 * binds module, in the view-model component, puts the instance into the map that view models are
 * created from. The key-set module, in the activity-retained component, adds an entry under the
 * same class key.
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
public final class SettingPageViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SettingPageViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(SettingPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SettingPageViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SettingPageViewModelKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(SettingPageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideSettingPageViewModelKey() {
      // Constant value; the entry is meaningful only through its class key.
      return true;
    }
  }
}
