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
 * Generated Hilt modules for {@link PodcastsDiscoveryViewModel}.
 */
@OriginatingElement(
    topLevelClass = PodcastsDiscoveryViewModel.class
)
public final class PodcastsDiscoveryViewModelModule {
  /**
   * A generated module to help Hilt bind the {@link androidx.lifecycle.ViewModel} to the {@link dagger.hilt.android.components.ViewModelComponent}.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class PodcastsDiscoveryViewModelBindingModule {
    /**
     * Puts the view model into Hilt's map keyed by its class, so Hilt's factory can build it
     * inside a ViewModelComponent.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PodcastsDiscoveryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(PodcastsDiscoveryViewModel vm);
  }

  /**
   * A generated module that adds the {@link androidx.lifecycle.ViewModel} key to the set in the {@link dagger.hilt.android.components.ActivityRetainedComponent}.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class PodcastsDiscoveryActivityRetainedModule {
    /**
     * Registers the class in the key set, which tells Hilt this type is one of its view models.
     */
    @IntoMap
    @LazyClassKey(PodcastsDiscoveryViewModel.class)
    @HiltViewModelMap.KeySet
    @Provides
    public static boolean provideKeySetValue() {
      // Only the presence of the key matters here. The value is always true.
      return true;
    }
  }
}
