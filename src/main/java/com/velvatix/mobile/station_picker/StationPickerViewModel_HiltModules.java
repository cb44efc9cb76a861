/*
 * Registers StationPickerViewModel with Hilt under one class key used twice. BindsModule, in
 * ViewModelComponent, maps that key to the view model so the Hilt factory can build it with
 * injected dependencies. KeyModule, in ActivityRetainedComponent, puts the key in the set that
 * factory consults to decide whether it handles the class. The holder class is never created here.
 */
package com.velvatix.mobile.station_picker;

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
    topLevelClass = StationPickerViewModel.class
)
public final class StationPickerViewModel_HiltModules {
  private StationPickerViewModel_HiltModules() {
  }

  /**
   * Binds StationPickerViewModel into Hilt's view-model map by class key, so the Hilt view-model
   * factory can create it within ViewModelComponent.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and bodiless: Dagger supplies StationPickerViewModel from the graph and returns it
     * as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StationPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StationPickerViewModel vm);
  }

  /**
   * Key-set entry in ActivityRetainedComponent. Only the presence of the class key matters; the
   * true value marks the view model as Hilt-injectable.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StationPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
