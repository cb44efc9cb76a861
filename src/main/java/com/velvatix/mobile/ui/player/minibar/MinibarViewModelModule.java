/*
 * Registers MinibarViewModel in two multibinding maps keyed by its class: a key-set entry in the
 * activity-retained component, and a ViewModel binding in the view-model component, which lets the
 * view-model factory resolve the class.
 */
package com.velvatix.mobile.ui.player.minibar;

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
    topLevelClass = MinibarViewModel.class
)
public final class MinibarViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(MinibarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideLazyKey() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(MinibarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MinibarViewModel viewModel);
  }
}
