/*
 * Registers StationPickerViewModel with the Hilt view-model setup through two modules:
 * KeySetModule puts true under the view model's class key in the activity-retained component, and
 * BindsModule maps the same class key to the view model as a ViewModel in the view-model
 * component.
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
public final class StationPickerViewModelModules {
  @dagger.Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(StationPickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns the constant true, the value StationPickerKeySetFactory also hands out.
      return true;
    }
  }

  @dagger.Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(StationPickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel StationPickerViewModel(StationPickerViewModel vm);
  }
}
