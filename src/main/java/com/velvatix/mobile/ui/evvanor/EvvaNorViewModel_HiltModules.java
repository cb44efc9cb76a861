/*
 * Two Dagger modules tie EvvaNorViewModel into Hilt. KeyModule, installed in the activity-retained
 * component, puts the class key into a key set. BindsModule, installed per view model, maps the
 * same key to the instance. Hilt's view-model factory checks the key set before it reads the map.
 */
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
 * Registers EvvaNorViewModel with Hilt's view-model lookup, which has two parts that must both
 * stay present.
 */
@OriginatingElement(
    topLevelClass = EvvaNorViewModel.class
)
public final class EvvaNorViewModel_HiltModules {
  private EvvaNorViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EvvaNorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EvvaNorViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EvvaNorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
