/*
 * Registers SchedulesViewModel with Hilt's view-model lookup in two halves that share one
 * LazyClassKey. BindsModule, installed in ViewModelComponent, maps that key to the injected
 * instance typed as ViewModel. KeyModule, installed in ActivityRetainedComponent, only adds the
 * same key to the HiltViewModelMap key set, so changing the key in one module means changing it in
 * the other.
 */
package com.velvatix.mobile.ui.schedule;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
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
public final class SchedulesViewModel_HiltModules {
  /**
   * The private constructor stops the outer class being instantiated; it only groups the two
   * modules.
   */
  private SchedulesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SchedulesViewModel.class)
    public abstract ViewModel binds(SchedulesViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchedulesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
