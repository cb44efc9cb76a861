/*
 * Registers LiveGamesViewModel with Hilt's view model maps. One module adds an entry keyed by the
 * class to the key set in the activity-retained component. The other binds the view model into the
 * ViewModel map of the view model component.
 */
package com.velvatix.mobile.ui.livegames;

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
 * The Hilt view model map module for com.velvatix.mobile.ui.livegames.LiveGamesViewModel
 */
@OriginatingElement(
    topLevelClass = LiveGamesViewModel.class
)
public final class LiveGamesViewModelModule {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class LiveGamesKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(LiveGamesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence; the class key is what records LiveGamesViewModel as
      // Hilt-managed.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class LiveGamesViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(LiveGamesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(LiveGamesViewModel viewModel);
  }
}
