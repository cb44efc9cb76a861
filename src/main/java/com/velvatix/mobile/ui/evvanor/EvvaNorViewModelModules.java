package com.velvatix.mobile.ui.evvanor;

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

/**
 * Holds the two modules that make EvvaNorViewModel available through Hilt's view model lookup.
 */
@OriginatingElement(
    topLevelClass = EvvaNorViewModel.class
)
public final class EvvaNorViewModelModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class EvvaNorViewModelBindingModule {
    /**
     * Puts the view model into the view model map under its class, using a lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EvvaNorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(EvvaNorViewModel vm);
  }

  // Registers the ViewModel's key so Hilt knows it can be created.
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class EvvaNorKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(EvvaNorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideKeySetEnabled() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }
}
