/*
 * Registers NativeFullscreenPlayerViewModel with Hilt's view model maps. A module in the
 * activity-retained component adds a true entry keyed by the class to the key set. A module in the
 * view model component binds the view model into the ViewModel map under the same class key, so
 * both maps must use matching keys.
 */
package com.velvatix.mobile.ui.player;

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
 * The Hilt view model map module for
 * com.velvatix.mobile.ui.player.NativeFullscreenPlayerViewModel
 */
@OriginatingElement(
    topLevelClass = NativeFullscreenPlayerViewModel.class
)
public final class NativeFullscreenPlayerViewModelModule {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class NativeFullscreenPlayerKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(NativeFullscreenPlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence; the class key is what makes NativeFullscreenPlayerViewModel
      // Hilt-managed.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class NativeFullscreenPlayerViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(NativeFullscreenPlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(NativeFullscreenPlayerViewModel viewModel);
  }
}
