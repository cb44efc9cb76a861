/*
 * Registers PlayerBrightcoveViewModel with Hilt's view model support. The binding module,
 * installed in the view model component, binds the concrete view model into a ViewModel map under
 * a lazy class key. The key-set module, installed in the activity-retained component, contributes
 * the same class key with the value true, marking the class as a Hilt-injected view model.
 */
package com.velvatix.mobile.ui.brightcove;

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
    topLevelClass = PlayerBrightcoveViewModel.class
)
public final class PlayerBrightcoveViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class PlayerViewModelBindingModule {
    @HiltViewModelMap
    @LazyClassKey(PlayerBrightcoveViewModel.class)
    @Binds
    @IntoMap
    public abstract ViewModel bindViewModel(PlayerBrightcoveViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class PlayerViewModelKeySetModule {
    @LazyClassKey(PlayerBrightcoveViewModel.class)
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provideKeySet() {
      return Boolean.valueOf(true);
    }
  }
}
