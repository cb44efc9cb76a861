/*
 * Registers MinibarViewModel with Hilt's ViewModel map in two halves. KeyModule, in the
 * activity-retained component, adds the class to the key set, and BindsModule, in the ViewModel
 * component, maps the same class key to the MinibarViewModel that Dagger can build. Both halves
 * must use the same key for a lookup by class to find the binding.
 */
package com.velvatix.mobile.ui.player.minibar;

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
 * Modules for binding `MinibarViewModel` into the Hilt ViewModel map.
 */
@OriginatingElement(
    topLevelClass = MinibarViewModel.class
)
public final class MinibarViewModel_HiltModules {
  private MinibarViewModel_HiltModules() {
  }

  /**
   * Registers `MinibarViewModel` as a key of the Hilt ViewModel map.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MinibarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is only a marker; the map key carries the meaning.
      return true;
    }
  }

  /**
   * Binds `MinibarViewModel` into the Hilt ViewModel map.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MinibarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MinibarViewModel minibarViewModel);
  }
}
