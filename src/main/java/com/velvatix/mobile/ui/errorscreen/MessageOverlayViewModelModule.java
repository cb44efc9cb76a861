/*
 * Registers ErrorScreenViewModel with Hilt's ViewModel support through two nested modules. The
 * binding module adds the ViewModel to the ViewModel component's map. The key module adds a true
 * entry under the same class key to the activity-retained key set, which marks the class as one
 * that map can create.
 */
package com.velvatix.mobile.ui.errorscreen;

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
    topLevelClass = ErrorScreenViewModel.class
)
public final class MessageOverlayViewModelModule {
  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class ViewModelBindingModule {
    /**
     * LazyClassKey keys the entry by class name, so the map can be built without loading the
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ErrorScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ErrorScreenViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class ViewModelKeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(ErrorScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKeyEnabled() {
      return true;
    }
  }
}
