/*
 * Registers SchedulesViewModel with Hilt through two nested modules keyed by the view model's
 * class. The binds module, in the view-model component, adds the instance to the map that view
 * models are built from. The key-set module, in the activity-retained component, adds an entry
 * under the same class key.
 */
package com.velvatix.mobile.ui.schedule;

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
    topLevelClass = SchedulesViewModel.class
)
public final class SchedulesViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SchedulesViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SchedulesViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SchedulesViewModelKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(SchedulesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideSchedulesViewModelKey() {
      // A constant; the entry carries information only through its class key.
      return true;
    }
  }
}
