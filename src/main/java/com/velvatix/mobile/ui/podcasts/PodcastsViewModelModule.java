package com.velvatix.mobile.ui.podcasts;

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
 * Generated Hilt modules for {@link PodcastsViewModel}.
 */
@OriginatingElement(
    topLevelClass = PodcastsViewModel.class
)
public final class PodcastsViewModelModule {
  /**
   * A generated module to help Hilt bind the {@link androidx.lifecycle.ViewModel} to the {@link dagger.hilt.android.components.ViewModelComponent}.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class PodcastsViewModelBindingModule {
    /**
     * Binds PodcastsViewModel into Hilt's class-keyed map so the Hilt factory can build it in a
     * ViewModelComponent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PodcastsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PodcastsViewModel vm);
  }

  /**
   * A generated module that adds the {@link androidx.lifecycle.ViewModel} key to the set in the {@link dagger.hilt.android.components.ActivityRetainedComponent}.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class PodcastsViewModelActivityRetainedModule {
    /**
     * Adds the class to the key set that marks Hilt view models. Only the key's presence matters,
     * and the value is always true.
     */
    @IntoMap
    @LazyClassKey(PodcastsViewModel.class)
    @HiltViewModelMap.KeySet
    @Provides
    public static boolean provideKeySetValue() {
      return true;
    }
  }
}
